package com.selmenia.sosedionline.data.model;

import com.google.b.a.c_2;

import java.io.Serializable;

/**
 * Reception booking request; clientItem is sent under the lowercase key "clientitem".
 */
public class AddReceptionModel implements Serializable {

    @c_2(a = "office")
    public int office;

    @c_2(a = "theme")
    public long theme;

    public AddReceptionModel(int office, long theme, String text, long clientItem, String appointment) {
        this.office = office;
        this.theme = theme;
        this.text = text;
        this.clientItem = clientItem;
        this.appointment = appointment;
    }

    @c_2(a = "text")
    public String text;

    @c_2(a = "clientitem")
    public long clientItem;

    /**
     * Sent as a plain string; any formatting is left to the caller.
     */
    @c_2(a = "appointment")
    public String appointment;

}

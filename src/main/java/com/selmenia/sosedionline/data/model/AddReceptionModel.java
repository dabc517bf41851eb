/*
 * Groups five values that Gson writes under the keys office, theme, text, clientitem and
 * appointment; Serializable so the object can be put in an Intent or Bundle.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddReceptionModel implements Serializable {

    @SerializedName("office")
    public int office;

    @SerializedName("theme")
    public long theme;

    public AddReceptionModel(int office, long theme, String text, long clientItem, String appointment) {
        this.office = office;
        this.theme = theme;
        this.text = text;
        this.clientItem = clientItem;
        this.appointment = appointment;
    }

    @SerializedName("text")
    public String text;

    /**
     * The Java name clientItem maps to the key "clientitem", with no separator.
     */
    @SerializedName("clientitem")
    public long clientItem;

    @SerializedName("appointment")
    public String appointment;

}

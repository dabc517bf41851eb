/*
 * Lists the states a ticket can be in. Gson reads and writes each state as its number in string
 * form, and the public value field holds the same number for use in code.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum TicketStatus implements Serializable {

    @SerializedName("1") NEW(1),
    @SerializedName("2") VIEWED(2),
    @SerializedName("3") IN_PROGRESS(3),
    @SerializedName("4") COMPLETED(4),
    @SerializedName("5") CANCELED(5);

    public final int value;

    private TicketStatus(int value) {
        this.value = value;
    }
}

/*
 * Pairs a ticket id with one ShortMessage. It can be read from JSON through the no-arg constructor
 * or built by hand with both parts.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class TicketMessage extends BaseModel {

    public TicketMessage() {

    }

    public TicketMessage(long ticketId, ShortMessage shortMessage) {
        this.ticketId = ticketId;
        this.message = shortMessage;
    }

    @SerializedName("ticketId")
    public long ticketId;

    @SerializedName("message")
    public ShortMessage message;

}

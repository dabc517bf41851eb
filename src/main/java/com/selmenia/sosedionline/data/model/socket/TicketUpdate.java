/*
 * Carries one ticket id, which Gson maps to and from the JSON key "id"; the field is final, so it
 * is fixed at construction.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class TicketUpdate extends BaseModel {

    @SerializedName("id")
    public final long ticketId;

    public TicketUpdate(long ticketId) {
        this.ticketId = ticketId;
    }
}

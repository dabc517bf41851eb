/*
 * Carries a ticket id under "id" and a TicketStatus under "status". The id is final and fixed by
 * the constructor.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class TicketFinish extends BaseModel {
	@SerializedName("id")
	public final long ticketId;

	@SerializedName("status")
	public TicketStatus status;

	public TicketFinish(final long ticketId, final TicketStatus status) {
		this.ticketId = ticketId;
		this.status = status;
	}
}

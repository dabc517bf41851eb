/*
 * Carries the id of one viewed ticket message under "ticketmessageId"; the no-arg constructor
 * leaves it at 0.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class ReadTicket extends BaseModel {

	public ReadTicket() {
	}

	public ReadTicket(long id) {
		messageId = id;
	}

	@SerializedName(value = "ticketmessageId")
	public long messageId;
}

/*
 * Carries the id of one viewed chat post.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class ReadMessage extends BaseModel {

	public ReadMessage() {
	}

	public ReadMessage(long id) {
		messageId = id;
	}

	/**
	 * Output always uses "chatPostId"; Gson accepts "ticketmessageId" only when reading JSON.
	 */
	@SerializedName(value = "chatPostId", alternate = "ticketmessageId")
	public long messageId;
}

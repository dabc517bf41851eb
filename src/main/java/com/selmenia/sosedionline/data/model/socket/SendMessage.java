/*
 * Request body for posting text to a chat, nested as {"chatId":…,"message":{"text":…}}.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class SendMessage extends BaseModel {
	public SendMessage(final long chatId, final String message) {
		this.chatId = chatId;
		this.message = new Message();
		this.message.message = message;
	}

	@SerializedName("chatId")
	public long chatId;

	@SerializedName("message")
	public Message message;

	/**
	 * A non-static inner class, so it needs an enclosing SendMessage instance; the constructor
	 * above creates it.
	 */
	public class Message {
		@SerializedName("text")
		public String message;
	}
}

/*
 * Request body posting text to an advert thread, with the text under message.text and a fixed
 * theme.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class SendMessagesInNotice extends BaseModel {
	/**
	 * The chatId argument is stored as noticeId and sent as "advertId"; theme is always
	 * "newMessage".
	 */
	public SendMessagesInNotice(final long chatId, final String message) {
		this.noticeId = chatId;
		this.message = new Message();
		this.message.message = message;
		this.message.theme = "newMessage";
	}

	@SerializedName("advertId")
	public long noticeId;

	@SerializedName("message")
	public Message message;

	public class Message {
		@SerializedName("text")
		public String message;
		@SerializedName("theme")
		public String theme;
	}
}

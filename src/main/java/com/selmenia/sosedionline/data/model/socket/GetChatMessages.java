/*
 * Request body asking for the messages of one chat, optionally starting from a message id in a
 * given order.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class GetChatMessages extends BaseModel {
	public GetChatMessages(final long chatId) {
		this(chatId, null, null);
	}

	/**
	 * Null arguments leave messageId and order null. Order true maps to "new" and false to "old",
	 * so (5, 120L, false) gives chatPostId 120 and order "old".
	 */
	public GetChatMessages(final long chatId, final Long messageId, final Boolean order) {
		this.chatId = chatId;
		if (messageId != null) {
			this.messageId = messageId;
		}
		if (order != null) {
			this.order = order ? "new" : "old";
		}
	}

	@SerializedName("chatId")
	public long chatId;
	@SerializedName("chatPostId")
	public Long messageId;
	@SerializedName("order")
	public String order;
}

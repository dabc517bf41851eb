/*
 * Request body for the messages in one advert, sent under "advertId", with an optional last
 * message id and order.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class GetMessagesInNotice extends BaseModel {
	/**
	 * Leaves last_id and order null.
	 */
	public GetMessagesInNotice(final long noticeId) {
		this.noticeId = noticeId;
	}

	public GetMessagesInNotice(final long noticeId, final long lastNoticeId, final boolean order) {
		this.noticeId = noticeId;
		this.lastMessageId = lastNoticeId;
		// False maps to "last" here, unlike the "old" used by GetChatMessages.
		this.order = order ? "new" : "last";
	}

	@SerializedName("advertId")
	public long noticeId;
	@SerializedName("last_id")
	public Long lastMessageId;
	@SerializedName("order")
	public String order;
}

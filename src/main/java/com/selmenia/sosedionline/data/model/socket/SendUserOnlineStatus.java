/*
 * Request body that reports one user's online flag under "id" and "online".
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class SendUserOnlineStatus extends BaseModel {
	public SendUserOnlineStatus(final long userId, final boolean online) {
		this.userId = userId;
		this.online = online;
	}

	@SerializedName(value = "id")
	public long userId;

	@SerializedName(value = "online")
	public boolean online;
}

/*
 * Incoming socket envelope holding a type, a token and the payload as a raw JSON string. getData
 * picks a model class from the type and parses dataJson with the caller's Gson. Several types
 * share one class.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.ChatMessage;
import com.selmenia.sosedionline.data.model.ChatMessages;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.NoticeList;
import com.selmenia.sosedionline.data.model.NoticeMessage;
import com.selmenia.sosedionline.data.model.TicketMessage;

public class SocketMessage {
	@Expose(deserialize = false, serialize = false)
	private BaseModel tmpData;
	@SerializedName("type")
	public SocketType type;
	@SerializedName("token")
	public String token;
	@SerializedName("data")
	public String dataJson;

	/**
	 * type must be set, because a switch on a null enum throws NullPointerException. Types with no
	 * case, such as UserStatus or IntercomCall, give null.
	 */
	public BaseModel getData(final Gson gson) {
		switch (type) {
			case ChatMessage:
			case ChatMessageAttachment:
			case ChatMessageDelete:
				return gson.fromJson(dataJson, ChatMessage.class);
			case TicketMessage:
			case TicketMessageDelete:
				return gson.fromJson(dataJson, TicketMessage.class);
			case ChatMessageList:
				return gson.fromJson(dataJson, ChatMessages.class);
			case AdvertDetail:
			case AdvertList:
				return gson.fromJson(dataJson, NoticeList.class);
			case AdvertMessage:
				return gson.fromJson(dataJson, NoticeMessage.class);
			// A chat deletion is read into the same list model as ChatMessageList.
			case ChatDelete:
				return gson.fromJson(dataJson, ChatMessages.class);
			case NewsComment:
				return gson.fromJson(dataJson, NewsComment.class);
			case TicketUpdate:
				return gson.fromJson(dataJson, TicketUpdate.class);
			default:
				return null;
		}
	}

	public String getDataJson() {
		return dataJson;
	}
}

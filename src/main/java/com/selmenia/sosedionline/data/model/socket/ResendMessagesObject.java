/*
 * Request body that forwards chat posts to users, with optional text. One constructor sends a
 * single post to a single user; the other takes whole lists.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResendMessagesObject {
	@SerializedName("chatpost_list")
	ArrayList<Long> shortMessagesIds;
	@SerializedName("user_list")
	ArrayList<Long> usersIds;
	@SerializedName("message")
	String message;

	/**
	 * Addresses the given userID as the single recipient, with no message text.
	 */
	public ResendMessagesObject(long messageID, long userID) {
		shortMessagesIds = new ArrayList<>();
		shortMessagesIds.add(messageID);
		usersIds = new ArrayList<>();
		usersIds.add(userID);
		this.message = null;
	}

	/**
	 * Keeps the given lists rather than copies, so later changes made by the caller show up here
	 * and in the getters.
	 */
	public ResendMessagesObject(ArrayList<Long> shortMessagesIds, ArrayList<Long> usersIds, String message) {
		this.shortMessagesIds = shortMessagesIds;
		this.usersIds = usersIds;
		this.message = message;
	}

	public ArrayList<Long> getShortMessagesIds() {
		return shortMessagesIds;
	}

	public ArrayList<Long> getUsersIds() {
		return usersIds;
	}
}

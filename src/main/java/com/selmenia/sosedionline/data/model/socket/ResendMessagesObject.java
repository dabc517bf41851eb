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
	 * Always addresses user 838 and sends the given userID as the message text, not as a
	 * recipient.
	 */
	public ResendMessagesObject(long messageID, long userID) {
		shortMessagesIds = new ArrayList<>();
		shortMessagesIds.add(messageID);
		usersIds = new ArrayList<>();
		usersIds.add(838L);
		this.message = String.valueOf(userID);
	}

	/**
	 * The lists are stored as passed, not copied.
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

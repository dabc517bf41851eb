/*
 * Builds outgoing socket requests. Each static factory pairs one SocketType with a matching
 * request body and adds the stored user's token. Serializing a request gives a
 * {"type","token","data"} envelope with the same keys SocketMessage reads.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.BaseModel;

public class SocketRequest {
	@SerializedName("type")
	public SocketType type;
	@SerializedName("token")
	public String token;
	@SerializedName("data")
	public BaseModel data;

	/**
	 * The token is read once, when the request is built, from the user in local storage; later
	 * changes to that user are not picked up.
	 */
	private SocketRequest(final SocketType type, final BaseModel data, AppRepository appRepository) {
		this.type = type;
		this.token = appRepository.getLocalStorage().getUser().token;
		this.data = data;
	}

	public static SocketRequest getChatMessages(final long chatId, AppRepository appRepository) {
		// Sends only chatId; messageId and order stay null.
		return new SocketRequest(SocketType.ChatMessageList, new GetChatMessages(chatId), appRepository);
	}

	public static SocketRequest getHistory(final long chatId, final long messageId, AppRepository appRepository) {
		// chatPostId is set to the given message id and order is "old".
		return new SocketRequest(SocketType.ChatMessageList, new GetChatMessages(chatId, messageId, false), appRepository);
	}

	/**
	 * Order true sends "new" and false sends "last".
	 */
	public static SocketRequest getMessagesInNotice(final long noticeId, final long lastMessageId, final boolean order, AppRepository appRepository) {
		return new SocketRequest(SocketType.AdvertDetail, new GetMessagesInNotice(noticeId, lastMessageId, order), appRepository);
	}

	public static SocketRequest getMessagesInNotice(final long chatId, AppRepository appRepository) {
		// Leaves out last_id and order.
		return new SocketRequest(SocketType.AdvertDetail, new GetMessagesInNotice(chatId), appRepository);
	}

	public static SocketRequest getNotice(final Long noticeId, final boolean order, AppRepository appRepository) {
		// A null id sends the request with no data body.
		if (noticeId == null) {
			return new SocketRequest(SocketType.AdvertList, null, appRepository);
		} else {
			return new SocketRequest(SocketType.AdvertList, new GetNotices(noticeId, order), appRepository);
		}
	}

	public static SocketRequest requestOnlineStatus(final long userId, AppRepository appRepository) {
		// Uses the same UserStatus type as sendOnlineStatus; only the body differs.
		return new SocketRequest(SocketType.UserStatus, new UserStatusRequest(userId), appRepository);
	}

	public static SocketRequest sendMessage(final long chatId, final String message, AppRepository appRepository) {
		return new SocketRequest(SocketType.ChatMessage, new SendMessage(chatId, message), appRepository);
	}

	public static SocketRequest sendMessagesInNotice(final long chatId, final String message, AppRepository appRepository) {
		// Posting into an advert thread goes out as AdvertCreate, not AdvertMessage.
		return new SocketRequest(SocketType.AdvertCreate, new SendMessagesInNotice(chatId, message), appRepository);
	}

	public static SocketRequest sendOnlineStatus(final long userId, final boolean online, AppRepository appRepository) {
		return new SocketRequest(SocketType.UserStatus, new SendUserOnlineStatus(userId, online), appRepository);
	}

	/**
	 * The flag only chooses between a ticket view and a chat view.
	 */
	public static SocketRequest sendReadMessage(final long messageId, AppRepository appRepository, final boolean isTicket) {
		// Both bodies carry the same id; only the JSON key differs: "ticketmessageId" for tickets,
		// "chatPostId" for chats.
		if (isTicket) {
			return new SocketRequest(SocketType.TicketMessageView, new ReadTicket(messageId), appRepository);
		} else {
			return new SocketRequest(SocketType.ChatMessageView, new ReadMessage(messageId), appRepository);
		}
	}
}

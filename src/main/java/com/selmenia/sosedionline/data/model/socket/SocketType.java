/*
 * Names every socket message type. The constants carry no @SerializedName, so Gson reads and
 * writes them by constant name, and renaming one changes the wire value of "type".
 */
package com.selmenia.sosedionline.data.model.socket;

public enum SocketType {
	ChatDelete,
	ChatMessageDelete,
	ChatMessage,
	ChatMessageList,
	AdvertCreate,
	AdvertList,
	AdvertMessage,
	AdvertDetail,
	UserOffline,
	UserOnline,
	NewsComment,
	NewsUpdate,
	NewsCommentDelete,
	News,
	ReceiptCreate,
	ReceiptPaid,
	SocketReconnect,
	EstimatePaid,
	UserStatus,
	ChatMessageView,
	ChatMessageAttachment,
	TicketUpdate,
	TicketMessage,
	TicketMessageView,
	TicketCreate,
	TicketMessageDelete,
	TicketFinish,
	IntercomCall,
	;
}

/*
 * Chat list entry, read from JSON or built from a ChatMessage, with getters that derive the icon
 * URL, last-message preview, time, and online and blocked state. ChatComparator puts group chats
 * before private ones and, within each kind, orders by last message id.
 */
package com.selmenia.sosedionline.data.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.api.ServerUrl;

import java.io.Serializable;
import java.util.Comparator;

public class Chat extends BaseModel implements Serializable {
    /**
     * For a private chat the name is "lastName firstName" of the message author and the icon is
     * that author's avatar; a group replaces both with the chat name and cover. All of this, title
     * and subtitle included, is set only when a message is present; a null chatMessage leaves
     * every field at its default.
     */
    public Chat(ChatMessage chatMessage) {
        if (chatMessage != null) {

            id = chatMessage.chatId;
            isGroup = chatMessage.isGroup;

            if (chatMessage.message != null) {
                icon = chatMessage.message.avatar;
                name = String.format("%s %s", chatMessage.message.lastName, chatMessage.message.firstName);

                if (chatMessage.isGroup) {
                    icon = chatMessage.chatCover;
                    name = chatMessage.chatName;
                }
                title = chatMessage.title;
                subtitle = chatMessage.subtitle;
            }
        }
    }

    public Chat() {
    }

    @SerializedName("id")
    public long id;

    @SerializedName("logotype")
    public String icon;

    @SerializedName("name")
    public String name;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("title")
    public String title;

    @SerializedName("blocked_by_me")
    public boolean blockedByMe;

    @SerializedName("blocked_by_him")
    public boolean blockedByHim;
    @SerializedName("is_group")
    public boolean isGroup = false;
    @SerializedName("last_message")
    public ShortMessage lastMassage;
    @SerializedName("show_notify")
    public boolean showNotify;

    @SerializedName("author")
    public User user;

    @SerializedName("new_chatpost_count")
    public int newChatpostCount;

    @SerializedName("chatName")
    public String chatName;

    @SerializedName("chatCover")
    public String chatCover;

    public String getFormattedDate() {
        return lastMassage != null
                ? lastMassage.getTime()
                : null;
    }

    /**
     * The stored value is a relative path joined onto the base that ServerUrl.rest returns; null
     * when no icon is set.
     */
    public String getIcon() {
        return icon != null
                ? ServerUrl.rest("https://service.example") + icon
                : null;
    }

    /**
     * Preview text: the message text when the attachment is null or empty, otherwise the
     * attachment's file name; null when there is no last message.
     */
    public String getLastMessage() {
        return lastMassage != null
                ? TextUtils.isEmpty(lastMassage.attachment)
                ? lastMassage.message
                : lastMassage.attachmentName
                : null;
    }

    public boolean isAuthorOnline() {
        return user != null && user.online;
    }

    /**
     * True when either side has blocked the chat.
     */
    public Boolean isChatBlocked(){
        return blockedByMe || blockedByHim;
    }

    public boolean isLastMessageView() {
        return lastMassage != null && lastMassage.isView;
    }

    public static class ChatComparator implements Comparator<Chat> {

        /**
         * Within the same kind the order is ascending by last message id; e.g. ids 7 and 3 put the
         * chat with 3 first. Each comparison also logs both chats.
         */
        @Override
        public int compare(Chat o1, Chat o2) {
            if (o1.isGroup == o2.isGroup) {
                Log.e("CHAT1", String.valueOf(o1));
                Log.e("CHAT2", String.valueOf(o2));
                // A missing lastMassage sorts as -1 on either side.
                return Long.compare(o1.lastMassage == null ? -1 : o1.lastMassage.id, o2.lastMassage == null ? -1 : o2.lastMassage.id);
            } else {
                // Groups come first.
                return o1.isGroup ? -1 : 1;
            }
        }
    }
}

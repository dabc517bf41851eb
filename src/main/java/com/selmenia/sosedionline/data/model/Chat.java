package com.selmenia.sosedionline.data.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.Comparator;

public class Chat extends BaseModel implements Serializable {
    /**
     * The group check overrides the personal avatar and name, but only when message is non-null; a
     * null message leaves icon, name and titles unset.
     */
    public Chat(ChatMessage chatMessage) {
        if (chatMessage != null) {

            id = chatMessage.chatId;
            isGroup = chatMessage.isGroup;

            if (chatMessage.message != null) {
                icon = chatMessage.message.avatar;
                // Last name comes first. A null part shows as "null".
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

    @c_2(a = "id")
    public long id;

    @c_2(a = "logotype")
    public String icon;

    @c_2(a = "name")
    public String name;

    @c_2(a = "subtitle")
    public String subtitle;

    @c_2(a = "title")
    public String title;

    @c_2(a = "blocked_by_me")
    public boolean blockedByMe;

    @c_2(a = "blocked_by_him")
    public boolean blockedByHim;
    @c_2(a = "is_group")
    public boolean isGroup = false;
    @c_2(a = "last_message")
    public ShortMessage lastMassage;
    @c_2(a = "show_notify")
    public boolean showNotify;

    @c_2(a = "author")
    public User user;

    @c_2(a = "new_chatpost_count")
    public int newChatpostCount;

    @c_2(a = "chatName")
    public String chatName;

    @c_2(a = "chatCover")
    public String chatCover;

    public String getFormattedDate() {
        return lastMassage != null
                ? lastMassage.getTime()
                : null;
    }

    /**
     * Relative logo path prefixed with the service host; null stays null.
     */
    public String getIcon() {
        return icon != null
                ? "https://service.example" + icon
                : null;
    }

    /**
     * Returns the attachment name when there is an attachment, otherwise the text.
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

    public Boolean isChatBlocked(){
        return blockedByMe || blockedByHim;
    }

    public boolean isLastMessageView() {
        return lastMassage != null && lastMassage.isView;
    }

    public static class ChatComparator implements Comparator<Chat> {

        @Override
        public int compare(Chat o1, Chat o2) {
            if (o1.isGroup == o2.isGroup) {
                Log.e("CHAT1", String.valueOf(o1));
                Log.e("CHAT2", String.valueOf(o2));
                // The null sentinels are asymmetric: a missing lastMassage sorts as -1 on the left
                // and 1 on the right.
                return Long.compare(o1.lastMassage == null ? -1 : o1.lastMassage.id, o2.lastMassage == null ? 1 : o2.lastMassage.id);
            } else {
                // Groups come first, but a non-group on the left returns 0 (equal), so the order
                // is not symmetric.
                return o1.isGroup ? -1 : 0;
            }
        }
    }
}

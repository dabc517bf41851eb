/*
 * Describes one change to a chat list, tagged with a type. Each constructor fills only the fields
 * its kind of update needs and leaves the rest at their defaults.
 */
package com.selmenia.sosedionline.data.event;

import android.util.LongSparseArray;
import android.util.Pair;

public class ChatListUpdate {

    /**
     * Starts as an empty array so that updates built without counts never return null here. The
     * first constructor replaces it with the caller's array, which may itself be null.
     */
    private LongSparseArray<Pair<Integer, Boolean>> unreadCounts = new LongSparseArray<>();
    private ChatListUpdateType type;
    /**
     * Both stay null unless a constructor sets them. messageId is set only by the four-argument
     * constructor.
     */
    private Long chatId, messageId;
    private int position;

    public ChatListUpdate(LongSparseArray<Pair<Integer, Boolean>> unreadCounts, ChatListUpdateType type) {
        this.unreadCounts = unreadCounts;
        this.type = type;
    }

    public ChatListUpdate(Long chatId, int position, ChatListUpdateType type) {
        this.chatId = chatId;
        this.position = position;
        this.type = type;
    }

    public ChatListUpdate(Long chatId, long messageId, int position, ChatListUpdateType type) {
        this.chatId = chatId;
        this.position = position;
        this.messageId = messageId;
        this.type = type;
    }

    /**
     * The type follows the flag: true gives HIDDEN_CURRENT_CHAT, false gives UPDATE_CURRENT_CHAT.
     * Position stays 0.
     */
    public ChatListUpdate(Long chatId, boolean hidden) {
        this.chatId = chatId;
        this.type = hidden ? ChatListUpdateType.HIDDEN_CURRENT_CHAT : ChatListUpdateType.UPDATE_CURRENT_CHAT;
    }

    public ChatListUpdateType getType() {
        return type;
    }

    public LongSparseArray<Pair<Integer, Boolean>> getUnreadCounts() {
        return unreadCounts;
    }

    public Long getChatId() {
        return chatId;
    }

    /**
     * Returns the same value as getChatId.
     */
    public Long getChatKey() {return chatId;}

    public Long getMessageId() {
        return messageId;
    }

    public int getPosition() {
        return position;
    }

    public enum ChatListUpdateType {
        UPDATE, ADD, CLEAR, UPDATE_CURRENT_CHAT, HIDDEN_CURRENT_CHAT, UPDATE_ITEM, ADD_NEW_CHAT
    }
}

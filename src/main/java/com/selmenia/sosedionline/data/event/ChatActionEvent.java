/*
 * Pairs a chat with one of three actions (mute, unmute or delete). Both are set at construction
 * and only read afterwards.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.Chat;

public class ChatActionEvent {
    private Chat chat;
    private ChatAction action;

    public ChatActionEvent(Chat chat, ChatAction action) {
        this.chat = chat;
        this.action = action;
    }

    public Chat getChat() {
        return chat;
    }

    public ChatAction getAction() {
        return action;
    }

    public enum ChatAction {
        MUTE, UNMUTE, DELETE
    }

}

/*
 * Carries one chat message, set at construction and returned unchanged by its only getter.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.ChatMessage;

public class ChatMessageEvent {

    private ChatMessage message;

    public ChatMessageEvent(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }

}

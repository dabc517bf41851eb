/*
 * Pairs a short message with one of six actions: edit, resend, remove, remove for all, complain or
 * answer. Both are set at construction and read through getters.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.ShortMessage;

public class ShortMessageAction {
    private ShortMessage message;
    private ShortMessageActionType action;

    public ShortMessageAction(ShortMessage message, ShortMessageActionType action) {
        this.message = message;
        this.action = action;
    }

    public ShortMessageActionType getAction() {
        return action;
    }

    public ShortMessage getMessage() {
        return message;
    }

    public enum ShortMessageActionType {
        EDIT, RESEND, REMOVE, REMOVE_FOR_ALL, COMPLAIN, ANSWER
    }
}

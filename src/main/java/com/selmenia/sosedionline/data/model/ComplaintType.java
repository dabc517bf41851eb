/*
 * Kinds of item a complaint can target; toString yields the lowercase wire value, so CHATPOST
 * gives "chatpost".
 */
package com.selmenia.sosedionline.data.model;

public enum ComplaintType {
    USER("user"),
    CHATPOST("chatpost"),
    COMMENT("comment");

    private final String value;

    ComplaintType(String value) {
        this.value = value;
    }

    @Override public String toString() {
        return value;
    }
}

/*
 * Push categories, each tied to the exact string the server sends. fromValue maps that string to a
 * constant, and toString maps it back.
 */
package com.selmenia.sosedionline.data.model;

public enum PushType {

    CHAT_MESSAGE("ChatMessage"),
    NEWS("News"),
    CHAT_ATTACHMENT("ChatMessageAttachment"),
    TICKET_MESSAGE("TicketMessage"),
    DISTRIBUTION("Distribution"),
    PAYMENT("Payment"),
    METER("Meter"),
    RECEIPT_CREATE("ReceiptCreate"),
    INTERCOM_CALL("IntercomCall"),
    INTERCOM_PUSH("IntercomPush");

    private final String value;

    PushType(String value) {
        this.value = value;
    }

    public static PushType fromValue(String text) {
        for (PushType type : PushType.values()) {
            // The match is case-sensitive. An unknown or null text finds no constant and yields
            // null, so callers must handle null.
            if (type.value.equals(text)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}

package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.TicketMessage;

/**
 * Nothing sets the message, so getMessage always returns null.
 */
public class TicketMessageHolder {
    private TicketMessage message;

    public TicketMessage getMessage() {
        return message;
    }
}

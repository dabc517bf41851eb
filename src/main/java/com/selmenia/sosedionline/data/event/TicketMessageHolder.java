package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.TicketMessage;

/**
 * Wraps a ticket message unchanged (posted when a ticket message push is opened).
 */
public class TicketMessageHolder {
    private TicketMessage message;

    public TicketMessageHolder(TicketMessage message) {
        this.message = message;
    }

    public TicketMessage getMessage() {
        return message;
    }
}

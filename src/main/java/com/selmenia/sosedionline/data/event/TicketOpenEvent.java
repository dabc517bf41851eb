/*
 * Pairs a ticket with one of three open modes (chat, ticket or ticket chat). Both are stored at
 * construction and read through getters.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.Ticket;

public class TicketOpenEvent {

    private Ticket ticket;
    private TicketOpenMode mode;

    public TicketOpenEvent(Ticket ticket, TicketOpenMode mode) {
        this.ticket = ticket;
        this.mode = mode;
    }

    public TicketOpenMode getMode() {
        return mode;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public enum TicketOpenMode {
        OPEN_CHAT, OPEN_TICKET, OPEN_TICKET_CHAT
    }
}

/*
 * Holds one ticket in a final field, assigned once by the constructor and then only read.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.Ticket;

public class TicketWrapper {
    private final Ticket ticket;

    public TicketWrapper(Ticket ticket) {
        this.ticket = ticket;
    }

    public Ticket getTicket() {
        return ticket;
    }
}

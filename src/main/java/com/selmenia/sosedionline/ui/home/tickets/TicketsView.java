/*
 * The calls TicketsPresenter makes on the tickets screen: active and archived lists, phone, chat,
 * details, rating, cancel prompt, payment URL and payment result.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import com.selmenia.sosedionline.data.event.FlagFloatLongHolder;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

interface TicketsView extends BaseView {

    void showTickets(List<Ticket> activeTickets, List<Ticket> archiveTickets);

    void showCallPhone(String phone);

    void showWriteMessage(Ticket ticket);

    void showEmpty();

    void showTicketDetails(Ticket ticket);

    void showRating(Ticket ticket);

    void showUrl(String url);

    void showCancel(Ticket ticket);

    void showPaymentResult(FlagFloatLongHolder flag);
}

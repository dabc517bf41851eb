/*
 * Loads the ticket list each time a view attaches and splits it into active and archived lists for
 * the view. After the first load it subscribes to three streams. Ticket ids from ticketCache's
 * update subject are fetched and opened. TicketHolder events on the bus open the ticket and add it
 * to the cache. TicketWrapper events, which sendTicket itself emits, request a payment URL and may
 * report a payment result. Completed tickets without a rating lead to showCancel on the view.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import android.annotation.SuppressLint;

import com.selmenia.sosedionline.common.EventBus;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.event.FlagFloatLongHolder;
import com.selmenia.sosedionline.data.event.TicketHolder;
import com.selmenia.sosedionline.data.event.TicketWrapper;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.UrlResponse;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rx.functions.Action2;

class TicketsPresenter extends BasePresenter<TicketsView> {

    /**
     * Source of ticket requests: the list, a single ticket, cancelling, payment URL and rating.
     */
    private final AppRepository dataManager7;

    /**
     * Event bus used both to emit TicketWrapper events and to receive TicketHolder and
     * TicketWrapper events.
     */
    private final EventBus preferences;

    /**
     * Ticket cache updated on cancellation, update and opening.
     */
    private final MessagesProvider ticketCache;

    /**
     * True while the subscriptions made in onTicketsLoaded are in place; detachView resets it so
     * the first load after a later attach subscribes again.
     */
    private boolean following;

    TicketsPresenter(AppRepository dataManager, EventBus preferences, MessagesProvider ticketCache) {

        this.dataManager7 = dataManager;
        this.preferences = preferences;
        this.ticketCache = ticketCache;
    }

    void showCall(Ticket ticket) {
        ifViewAttached(view -> showCallPhone(ticket, view));
    }

    private static void showCallPhone(Ticket ticket, TicketsView view) {
        view.showCallPhone(ticket.phone);
    }

    @Override
    public void attachView(TicketsView view) {
        super.attachView(view);
        // Each attach reloads the list, so returning to the screen refreshes it.
        loadTickets();
    }

    @Override
    public void detachView() {
        following = false;
        super.detachView();
    }

    private void loadTickets() {
        execute(dataManager7.getTickets(), this::onTicketsLoaded);
    }

    void showWrite(Ticket ticket) {
        ifViewAttached(view -> showWriteMessage(ticket, view));
    }

    private static void showWriteMessage(Ticket ticket, TicketsView view) {
        view.showWriteMessage(ticket);
    }

    void showMessage(String number) {
        // Whatever number is passed, the view is asked for its empty state.
        ifViewAttached(TicketsView::showEmpty);
    }


    void cancelTicket(Ticket ticket) {
        // cancelTicket sends the cancel request (GET ticket/{id}/cancel) and then a rating is
        // offered for the returned ticket.
        execute(dataManager7.cancelTicket(ticket.id), updatedTicket -> onTicketCancelled(ticket, updatedTicket));
    }

    private void onTicketCancelled(Ticket ticket, Ticket updatedTicket) {
        // The cancelled ticket is removed from the cache by its id before rating is offered for
        // the ticket the server returned.
        ticketCache.removeTicket(ticket.id);
        ifViewAttached(view -> showRating(updatedTicket, view));
    }

    private static void showRating(Ticket updatedTicket, TicketsView view) {
        view.showRating(updatedTicket);
    }

    void sendTicket(Ticket ticket) {
        // The event comes back to this presenter through the TicketWrapper subscription in
        // onTicketsLoaded, which calls loadResponse, once the first load has run.
        preferences.emit(new TicketWrapper(ticket));
    }

    @SuppressLint("CheckResult")
    private void onTicketsLoaded(List<Ticket> tickets) {

        ifViewAttached(view -> showTickets(tickets, view));
        // Subscribed once until detachView ends them, not again on every load: the list keeps
        // following while a screen over it (a new ticket) emits.
        if (following) return;
        following = true;
        // Ids from the cache's update subject are fetched and opened by onTicketCreated.
        compositeDisposable.add(ticketCache.getTicketUpdateSubject().subscribe(ticketId -> onTicketCreated(ticketId)));

        // TicketHolder and TicketWrapper events are moved to the main thread before they reach the
        // view or the cache.
        compositeDisposable.add(preferences.ofType(TicketHolder.class).map(TicketHolder::getTicket).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTicketUpdated));

        compositeDisposable.add(preferences.ofType(TicketWrapper.class).map(TicketWrapper::getTicket).observeOn(AndroidSchedulers.mainThread()).subscribe(this::loadResponse));
    }

    private void showTickets(List tickets, TicketsView view) {
        splitTickets(tickets, view::showTickets);
    }

    // Splits tickets into active and archived; the first completed ticket without a rating is shown to the view.
    private void splitTickets(List<Ticket> tickets, Action2<List<Ticket>, List<Ticket>> callback) {
        List<Ticket> active = new ArrayList<>();
        List<Ticket> archive = new ArrayList<>();
        Ticket rateTicket = null;
        for (Ticket ticket : tickets) {
            if (ticket.isArchived()) {
                archive.add(ticket);
            } else {
                active.add(ticket);
            }
            // Only the first completed, unrated ticket in list order triggers the prompt, because
            // rateTicket then stops later matches; the prompt reaches the view before the split
            // lists do.
            if (rateTicket == null && ticket.isCompleted() && ticket.rating == null) {
                ifViewAttached(view -> showCancel(ticket, view));
                rateTicket = ticket;
            }
        }
        callback.call(active, archive);
    }

    private static void showCancel(Ticket ticket, TicketsView view) {
        view.showCancel(ticket);
    }

    @SuppressLint("CheckResult")
    private void onTicketCreated(long ticketId) {
        // The single ticket is fetched on the io scheduler and opened on the main thread.
        dataManager7.getTicket(ticketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openTicket);
    }

    private void openTicket(Ticket ticket) {
        // A completed, unrated ticket also updates the cached copy's status, signals chat
        // listeners with 0 and prompts the view; the details open in every case.
        if (ticket.isCompleted() && ticket.rating == null) {
            ticketCache.findTicket(ticket.id).status = ticket.status;
            ticketCache.getChatsChangedSubject().onNext(0);
            ifViewAttached(view -> showCancelAfterOpen(ticket, view));
        }
        ifViewAttached(view -> showTicketDetails(ticket, view));
    }

    private static void showCancelAfterOpen(Ticket ticket, TicketsView view) {
        view.showCancel(ticket);
    }

    private static void showTicketDetails(Ticket ticket, TicketsView view) {
        view.showTicketDetails(ticket);
    }

    private void onTicketUpdated(Ticket ticket) throws Exception {
        openTicket(ticket);
        // Opened first, then stored in the cache.
        ticketCache.addTicket(ticket);
    }

    private void loadResponse(Ticket ticket) {

        // The payment URL is requested for every ticket. The result below is reported only when
        // messageID is set, and in that case estimate must be non-null.
        execute(dataManager7.getTicketPaymentUrl(ticket.id), this::onUrlLoaded);
        if (ticket.messageID == null) {
            return;
        }

        Float sum = ticket.estimate.cashSum;
        // A missing cash sum is reported as 0.
        if (sum == null) {
            sum = 0f;
        }
        getView().showPaymentResult(new FlagFloatLongHolder(ticket.estimate.cashPayment, sum, ticket.messageID));
    }

    private void onUrlLoaded(UrlResponse urlResponse) {
        ifViewAttached(view -> showUrl(urlResponse, view));
    }

    private static void showUrl(UrlResponse urlResponse, TicketsView view) {
        view.showUrl(urlResponse.url);
    }

    @SuppressLint("CheckResult")
    public void rate(long ticketId, boolean rating, String comment) {
        // Runs on io and is observed on main, but the result is not passed to the view.
        dataManager7.rateTicket(ticketId, rating, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}

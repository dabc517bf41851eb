/*
 * Holds the current receipt and decides what the fragment shows. setReceipt stores the receipt and
 * pushes it to the view; payReceipt opens the custom payment screen. Between attachView and
 * detachView it listens on the default EventBus. A sticky IntDoubleHolder requests a payment URL
 * from dataManager and opens it, and a PaymentSuccessEvent reloads the receipt from
 * messagesProvider. Every view call goes through ifViewAttached.
 */
package com.selmenia.sosedionline.ui.home.receipts.current;

import com.selmenia.sosedionline.data.event.IntDoubleHolder;
import com.selmenia.sosedionline.data.event.PaymentSuccessEvent;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.data.model.UrlResponse;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CurrentReceiptPresenter extends BasePresenter<CurrentReceiptView> {

    private final MessagesProvider messagesProvider;

    /**
     * Null until setReceipt runs; payReceipt checks for that.
     */
    private Receipt receipt;

    CurrentReceiptPresenter(MessagesProvider messagesProvider) {
        this.messagesProvider = messagesProvider;
    }

    @Override
    public void attachView(CurrentReceiptView mvpView) {
        super.attachView(mvpView);
        // Registering after super.attachView means a sticky event delivered during registration
        // already finds the view attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    private void showPaymentUrl(final UrlResponse url) {
        // The URL may arrive after the view has gone; ifViewAttached then drops it.
        ifViewAttached(view -> openPaymentUrl(url, view));
    }

    private static void openPaymentUrl(final UrlResponse paymentUrl, final CurrentReceiptView view) {
        view.openUrl(paymentUrl.url);
    }

    private void showCustomPayment(final CurrentReceiptView view) {
        view.openCustomPayment(receipt);
    }

    void payReceipt() {
        if (receipt == null) {
            return;
        }

        ifViewAttached(this::showCustomPayment);
    }

    void returnToPrevious() {
        ifViewAttached(CurrentReceiptView::goBack);
    }

    void setReceipt(final Receipt dom) {
        // The receipt is kept even with no view attached, so a later payReceipt still has it.
        receipt = dom;
        ifViewAttached(view -> applyReceipt(dom, view));
    }

    private static void applyReceipt(final Receipt dom, final CurrentReceiptView view) {
        view.showReceipt(dom);
    }

    /**
     * Being sticky, an event posted before this presenter registered is still delivered on
     * registration.
     */
    @Subscribe(sticky = true)
    public void onPayCustomAmount(final IntDoubleHolder dob) {
        // Removing the sticky event stops a later attach from receiving it again and requesting a
        // second payment URL.
        EventBus.getDefault().removeStickyEvent(dob);
        // The count and amount go to createPaymentUrl, and the request is passed to execute
        // together with showPaymentUrl.
        execute(dataManager.createPaymentUrl(dob.getCount(), dob.getAmount()), this::showPaymentUrl);
    }

    @Subscribe
    public void onPaymentSuccessEvent(final PaymentSuccessEvent event) {
        ifViewAttached(this::reloadReceipt);
    }

    private void reloadReceipt(final CurrentReceiptView view) {
        // Fetches the receipt again and routes it through setReceipt, so it is both stored and
        // redisplayed.
        setReceipt(messagesProvider.getReceipt());
    }
}

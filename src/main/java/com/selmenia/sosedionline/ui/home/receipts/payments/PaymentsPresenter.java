/*
 * Loads payments for the attached view and reloads when the year changes or a PaymentSuccessEvent
 * arrives on the default event bus. attachView registers with the bus and starts a load.
 * detachView unregisters, so attach and detach must come in pairs. Results reach the view only
 * while one is attached, and an empty list selects the placeholder.
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import com.selmenia.sosedionline.data.event.PaymentSuccessEvent;
import com.selmenia.sosedionline.data.model.Payment;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaymentsPresenter extends BasePresenter<PaymentsView> {


    /**
     * 0 until setYear is called, and read by the fragment to choose the picker's starting year.
     */
    private int year;

    PaymentsPresenter() {
    }


    @Override
    public void attachView(PaymentsView mvpView) {
        super.attachView(mvpView);
        EventBus.getDefault().register(this);
        loadPayments();
    }

    // A year of 0 means no year filter
    private void loadPayments() {
        // Any year of 0 or below is sent as null, so 0 or -1 both load without a filter; a
        // positive year is passed through.
        execute(dataManager.getPayments(year > 0 ? year : null), this::updatePayments);
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    void onBackClicked() {
        ifViewAttached(PaymentsView::goBack);
    }

    private void updatePayments(List<Payment> payments) {
        ifViewAttached(v -> renderPayments(payments, v));
    }

    private static void renderPayments(List<Payment> payments, PaymentsView v) {
        // An empty list shows the placeholder instead of an empty list view.
        if (payments.isEmpty()) {
            v.showPlaceholder();
        } else {
            v.showPayments(payments);
        }
    }

    int getYear() {
        return year;
    }

    /**
     * Stores the year, then reloads at once with it.
     */
    void setYear(int year) {
        this.year = year;
        loadPayments();
    }

    /**
     * Reloads with the current year filter after a payment succeeds; events arrive only between
     * attach and detach, while registered.
     */
    @Subscribe
    public void onPaymentSuccessEvent(PaymentSuccessEvent event) {
        loadPayments();
    }
}

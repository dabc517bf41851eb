/*
 * Loads receipts for the selected year and has the view show either the list or a placeholder.
 * attachView registers with the default EventBus and starts a load, and detachView unregisters, so
 * the two calls must alternate. setYear and each PaymentSuccessEvent start a new load with the
 * current year.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import com.selmenia.sosedionline.data.event.PaymentSuccessEvent;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceiptsPresenter extends BasePresenter<ReceiptsView> {

    /**
     * Stays 0 until a year is chosen. A value of 0 or less asks for receipts with no year filter
     * (null), while 2021 asks for 2021.
     */
    private int year;

    private void openReceiptDetails(Receipt payment, ReceiptsView view) {
        getView().showReceiptDetails(payment);
    }

    private void dispatchReceipts(List<Receipt> receipts) {
        ifViewAttached(view -> showReceiptsOrEmpty(receipts, view));
    }

    /**
     * An empty list shows the placeholder; a non-empty one replaces the list contents.
     */
    private static void showReceiptsOrEmpty(List<Receipt> receipts, ReceiptsView view) {
        if (receipts.isEmpty()) {
            view.showPlaceholder();
        } else {
            view.showReceipts(receipts);
        }
    }

    private void loadReceipts() {
        execute(
                dataManager.getReceipts(year > 0 ? year : null),
                this::dispatchReceipts
        );
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    void setYear(int year) {
        this.year = year;
        loadReceipts();
    }

    public void onReceiptClicked(Receipt receipt) {
        ifViewAttached(view -> openReceiptDetails(receipt, view));
    }

    @Override
    public void attachView(ReceiptsView view) {
        super.attachView(view);

        EventBus.getDefault().register(this);
        loadReceipts();
    }

    void onBackClicked() {
        ifViewAttached(ReceiptsView::goBack);
    }

    int getYear() {
        return year;
    }

    /**
     * Reloads whenever a PaymentSuccessEvent is posted while this presenter is registered, keeping
     * the current year filter.
     */
    @Subscribe
    public void onPaymentSuccessEvent(PaymentSuccessEvent event) {
        loadReceipts();
    }
}

package com.selmenia.sosedionline.ui.home.receipts.custompayment;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import com.selmenia.sosedionline.data.event.IntDoubleHolder;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BasePresenter;

/**
 * Checks an entered amount against the receipt and posts the payment request on the event bus.
 */
class CustomReceiptPaymentPresenter extends BasePresenter<CustomReceiptPaymentView> {

    private final MessagesProvider service;
    private Receipt receipt;

    @Override
    public void detachView() {
        super.detachView();
    }

    CustomReceiptPaymentPresenter(MessagesProvider service) {
        this.service = service;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    @Override
    public void attachView(CustomReceiptPaymentView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Empty or non-numeric text is refused as an amount above the total is: the screen stays.
     */
    public void pay(String amount) {
        double sum;
        try {
            sum = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return;
        }
        Log.d("asd", "onPaymentButtonClicked: " + (receipt.total - sum));
        // the sum may not exceed the receipt total, with a small tolerance for rounding
        if (receipt != null && receipt.total - sum >= -0.001) {
            // Only the receipt id and the amount are posted, sticky: the receipt screen beneath
            // has no view (nor subscription) until this screen closes, right after.
            EventBus.getDefault().postSticky(new IntDoubleHolder(receipt.id, sum));
            ifViewAttached(CustomReceiptPaymentView::closeScreen);
        }
    }
}

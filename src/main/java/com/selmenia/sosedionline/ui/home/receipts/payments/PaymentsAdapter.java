/*
 * List adapter for payments. The base adapter asks createHolder for rows. Each row inflates the
 * payment list item layout and shows a payment's date string, source and sum in its three text
 * views.
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Payment;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

class PaymentsAdapter extends BaseItemAdapter {

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createPaymentHolder(parent, viewType);
    }

    /**
     * Returns the concrete holder type. viewType is ignored, so every row uses the same layout.
     */
    protected PaymentsAdapter.ViewHolder createPaymentHolder(ViewGroup parent, int viewType) {
        return new PaymentsAdapter.ViewHolder(R.layout.list_item_payment, parent);
    }

    static class ViewHolder extends BaseViewHolder<Payment> {

        @BindView(R.id.dateTextView) TextView dateTextView;
        @BindView(R.id.paymentTypeTextView) TextView paymentTypeTextView;
        @BindView(R.id.sumTextView) TextView sumTextView;


        ViewHolder(int layout, ViewGroup parent) {
            super(layout, parent);
        }

        /**
         * Fills all three views on every call, so a recycled row keeps nothing from the payment it
         * showed before.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void bind(Payment payment) {
            // Date formatting is left to Payment.getDateString.
            dateTextView.setText(payment.getDateString());
            paymentTypeTextView.setText(payment.source);
            sumTextView.setText(payment.paymentSum);
        }
    }
}

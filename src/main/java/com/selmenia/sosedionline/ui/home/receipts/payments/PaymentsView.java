/*
 * Operations the payments presenter calls on its screen: show the payments list, show the empty
 * placeholder, or leave the screen.
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import com.selmenia.sosedionline.data.model.Payment;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

public interface PaymentsView extends BaseView {

    void showPayments(List<Payment> payments);

    void showPlaceholder();

    void goBack();
}

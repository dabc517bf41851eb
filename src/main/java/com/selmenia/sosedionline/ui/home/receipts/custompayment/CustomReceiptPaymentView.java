/*
 * View side of the payment screen. closeScreen is how the presenter dismisses it.
 */
package com.selmenia.sosedionline.ui.home.receipts.custompayment;

import com.selmenia.sosedionline.ui.base.BaseView;

public interface CustomReceiptPaymentView extends BaseView {
    void closeScreen();
}

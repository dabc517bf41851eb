/*
 * Callbacks that CurrentReceiptPresenter uses to drive the fragment: navigation, opening URLs and
 * displaying a receipt.
 */
package com.selmenia.sosedionline.ui.home.receipts.current;

import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BaseView;

public interface CurrentReceiptView extends BaseView {

    void goBack();

    void openUrl(String paymentUrl);

    void showReceipt(Receipt receipt);

    void openCustomPayment(Receipt receipt);
}

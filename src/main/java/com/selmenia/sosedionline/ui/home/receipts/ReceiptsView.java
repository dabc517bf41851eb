/*
 * Callbacks the receipts presenter uses to drive its screen: show a list, a placeholder or one
 * receipt's details, or leave the screen.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

public interface ReceiptsView extends BaseView {

    void showReceiptDetails(Receipt payment);

    void showReceipts(List<Receipt> receipts);

    void showPlaceholder();

    void goBack();
}

/*
 * Contract the receipt details presenter uses to push the current user to its screen.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseView;

public interface ReceiptDetailsView extends BaseView {
    void showUser(User user);
}

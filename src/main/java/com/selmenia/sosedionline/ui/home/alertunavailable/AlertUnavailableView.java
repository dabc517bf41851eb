package com.selmenia.sosedionline.ui.home.alertunavailable;

import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BaseView;

/**
 * Callbacks driven by AlertUnavailablePresenter. showFaq is what enables read-more.
 */
interface AlertUnavailableView extends BaseView {
    void showFaq(FAQ faq);
    void showReceipt(Receipt client);
}

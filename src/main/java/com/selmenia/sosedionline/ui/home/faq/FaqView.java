package com.selmenia.sosedionline.ui.home.faq;

import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.ui.base.BaseView;

/**
 * Callback through which FaqPresenter fills the FAQ details screen.
 */
public interface FaqView extends BaseView {
    /**
     * Called up to twice per load: first with the passed FAQ, then with the server's copy if it
     * arrives.
     */
    void showFaq(FAQ faq);
}

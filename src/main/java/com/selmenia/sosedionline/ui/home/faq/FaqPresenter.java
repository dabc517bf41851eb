package com.selmenia.sosedionline.ui.home.faq;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.ui.base.BasePresenter;

/**
 * Shows the FAQ the screen was opened with at once, then replaces it with the server's full copy
 * (GET faq/{id}/).
 */
public class FaqPresenter extends BasePresenter<FaqView> {

    private final AppRepository repository;

    FaqPresenter(AppRepository repository) {
        this.repository = repository;
    }

    void loadFaq(FAQ faq) {
        // A null FAQ shows nothing and starts no request.
        if (faq == null) return;
        showFaq(faq);
        // The refresh runs without progress and keeps the FAQ already shown when it fails.
        subscribe(repository.getFaq(faq.id), this::showFaq, Throwable::printStackTrace, false);
    }

    private void showFaq(FAQ faq) {
        // Results that arrive after detachView are dropped rather than shown.
        ifViewAttached(view -> view.showFaq(faq));
    }
}

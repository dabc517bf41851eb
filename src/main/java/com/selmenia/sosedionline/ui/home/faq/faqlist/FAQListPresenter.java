/*
 * Loads FAQ categories from the repository and passes them to the attached FAQListView. Each
 * attachView call starts a fresh load, and the results reach the view through ifViewAttached.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.List;

class FAQListPresenter extends BasePresenter<FAQListView> {
    private final AppRepository dataManager24;

    FAQListPresenter(AppRepository dataManager24) {
        this.dataManager24 = dataManager24;
    }

    private void notifyViewWithCategories(List items) {
        ifViewAttached(view -> deliverCategories(items, view));
    }

    private static void deliverCategories(List items, FAQListView view) {
        view.showCategories(items);
    }

    private void loadCategories() {
        // Starts the categories load. Results go to
        // notifyViewWithCategories.
        execute(dataManager24.getFaqCategories(), this::notifyViewWithCategories);
    }

    @Override
    public void attachView(FAQListView view) {
        super.attachView(view);
        // super.attachView runs first, so the view is registered before the load can deliver its
        // results.
        loadCategories();
    }
}

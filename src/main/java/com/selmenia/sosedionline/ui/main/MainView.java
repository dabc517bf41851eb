/*
 * Screen actions the main presenter calls: the company name, the counters, the status result, and
 * the app-rating prompt, dialog and store link.
 */
package com.selmenia.sosedionline.ui.main;

import com.selmenia.sosedionline.ui.base.BaseView;

public interface MainView extends BaseView {

    void showCompanyName(String name);

    void setReviewSubmitted(boolean submitted);

    void setRatingPromptVisible(boolean show);
    void setMetersCount(int metersCount);

    void setNewsCount(int newsCount);

    void showReviewTextDialog(int rating);

    void showAppReviewPrompt();

    void openPlayStore();
}

/*
 * Callbacks the splash presenter uses to send the screen to login, to the main screen or to a
 * no-network prompt.
 */
package com.selmenia.sosedionline.ui.splash;

import com.selmenia.sosedionline.ui.base.BaseView;

public interface SplashView extends BaseView {
    void navigateToLogin(boolean animate);

    void openMain();

    void showNoInternet();
}

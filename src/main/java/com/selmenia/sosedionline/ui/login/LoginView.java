/*
 * View contract for the login screen, adding navigation to the main screen on success.
 */
package com.selmenia.sosedionline.ui.login;

import com.selmenia.sosedionline.ui.base.BaseView;

public interface LoginView extends BaseView {
    void navigateToMain();
}

/*
 * Callbacks the registration presenter uses to move the screen between steps and, once login
 * finishes, on to the main screen.
 */
package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.ui.base.BaseView;

public interface RegistrationView extends BaseView {
    void showNextStep();

    void showFinishStep();

    void showSmsCodeStep();

    void navigateToMain();
}

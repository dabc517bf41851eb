package com.selmenia.sosedionline.ui.restorePassword;

import com.selmenia.sosedionline.ui.base.BaseView;

/**
 * The restore-password screen as its presenter sees it.
 */
public interface RestorePasswordView extends BaseView {
    /**
     * Called once the server has accepted the reset request for the phone number.
     */
    void onPasswordReset();
}

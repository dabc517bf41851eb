package com.selmenia.sosedionline.ui.restorePassword;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.ui.base.BasePresenter;

/**
 * Asks the server to send a new password for a phone number.
 */
public class RestorePasswordPresenter extends BasePresenter<RestorePasswordView> {
    private final AppRepository repository;

    public RestorePasswordPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Progress shows while the request runs; errors go to the view's error dialog.
     */
    public void resetPassword(String phone) {
        // The phone is the full number with its country code, as built by the picker.
        execute(repository.resetPassword(phone), this::onPasswordReset);
    }

    /**
     * The response body is not inspected; any successful reply counts as sent.
     */
    private void onPasswordReset(BaseModel response) {
        // Does nothing if the activity was destroyed before the reply arrived.
        ifViewAttached(RestorePasswordView::onPasswordReset);
    }
}

/*
 * Screen that takes a phone number and asks for a password reset. onCreate injects the presenter,
 * attaches this view, binds the number field to the country picker and wires both buttons.
 * onSendClick checks the field and then the network before calling the presenter. The presenter
 * reports success through onPasswordReset, and onDestroy detaches the view.
 */
package com.selmenia.sosedionline.ui.restorePassword;

import android.os.Bundle;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.NetworkUtils;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.utils.MiscUtils;

/**
 * Password reset: the user enters the phone number (as on login), the server sends a new password,
 * a message confirms it and the screen closes.
 */
public class RestorePasswordActivity extends BaseActivity implements RestorePasswordView {

    /**
     * Assigned directly by RestorePasswordActivity_MembersInjector from the same package; it stays
     * null until injection in onCreate.
     */
    RestorePasswordPresenter presenter;

    private CountryCodePicker countryCodePicker;
    private EditText phoneNumberEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restore_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, or presenter would still be null.
        getComponent().inject(this);
        presenter.attachView(this);

        countryCodePicker = findViewById(R.id.countryCode);
        phoneNumberEditText = findViewById(R.id.phoneNumberEditText);
        countryCodePicker.registerCarrierNumberEditText(phoneNumberEditText);

        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.next).setOnClickListener(view -> onSendClick());
    }

    private void onSendClick() {
        MiscUtils.hideKeyboard(this);
        if (phoneNumberEditText.length() == 0) {
            phoneNumberEditText.setError(getString(R.string.error_field_required));
            phoneNumberEditText.requestFocus();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.internet_not_available, false);
        } else {
            // getFullNumber joins the picker's country code and the typed digits, which works
            // because of the registration done in onCreate.
            presenter.resetPassword(countryCodePicker.getFullNumber());
        }
    }

    @Override
    public void onPasswordReset() {
        showToast(R.string.password_reset_sent, false);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

/*
 * Runs the sign-in screen: the phone and password entered go to the presenter, which validates
 * them and calls back through LoginView. On success this activity opens the main screen and closes
 * itself. onCreate must inject and bind before attaching the presenter and wiring listeners, and
 * onDestroy detaches it. Links open registration, password recovery and the privacy policy.
 */
package com.selmenia.sosedionline.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.hbb20.CountryCodePicker;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.PrivacyPolicyActivity;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.main.MainActivity;
import com.selmenia.sosedionline.ui.registration.RegistrationActivity;
import com.selmenia.sosedionline.ui.restorePassword.RestorePasswordActivity;
import com.selmenia.sosedionline.utils.MiscUtils;

public class LoginActivity extends BaseActivity implements LoginView {

    public static Intent getStartIntent(Context context) { return new Intent(context, LoginActivity.class); }

    LoginPresenter presenter;
    /**
     * Used only in navigateToMain, where connect is called before the main screen starts.
     */
    MessagesProvider sessionManager;

    @BindView(R.id.countryCode) CountryCodePicker mCountryCodePicker;
    @BindView(R.id.phoneNumberEditText) EditText phoneNumberEditText;
    @BindView(R.id.password) EditText mPasswordEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void navigateToMain() {
        sessionManager.connect();
        Intent intent = MainActivity.createIntent(this);
        // The launch extras "data" and "type" are copied onto the main-screen intent; a missing
        // key copies as null, and with no extras nothing is added.
        if (getIntent().getExtras() != null) {
            intent.putExtra("data", getIntent().getExtras().getString("data"));
            intent.putExtra("type", getIntent().getExtras().getString("type"));
        }
        // With this flag an existing MainActivity in the task is brought to the front rather than
        // stacked again, and finish below drops the login screen so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first so presenter is set before attachView, and binding must
        // precede the listener calls, which use the bound fields.
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);
        // Registering the field lets the picker combine its selected country code with the typed
        // number, which getFullNumber returns later.
        mCountryCodePicker.registerCarrierNumberEditText(phoneNumberEditText);
        mCountryCodePicker.setPhoneNumberValidityChangeListener(LoginActivity::onPhoneValidityChanged);
        phoneNumberEditText.setOnFocusChangeListener(this::onPhoneFocusChanged);
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnEditorAction(R.id.password)
    protected boolean onDoneClick(int actionId) {
        // IME_NULL covers an enter key press rather than an action button; true consumes the
        // event, false leaves other actions to the field. Unlike onLoginClick this path makes no
        // network check.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            phoneNumberEditText.setError(null);
            mPasswordEditText.setError(null);
            String password = mPasswordEditText.getText().toString();
            String phone = mCountryCodePicker.getFullNumber();
            presenter.validateAndLogin(phone, password);
            MiscUtils.hideKeyboard(this);
            return true;
        }
        return false;
    }

    @OnClick(R.id.sign_in)
    public void onLoginClick() {
        phoneNumberEditText.setError(null);
        mPasswordEditText.setError(null);
        String password = mPasswordEditText.getText().toString();
        String phone = mCountryCodePicker.getFullNumber();
        // Without a network no login request is made and only a toast appears; the keyboard is
        // hidden either way.
        if(com.selmenia.sosedionline.common.NetworkUtils.isNetworkAvailable(this)) {
            presenter.validateAndLogin(phone, password);
        } else {
            showToast(R.string.internet_not_available, false);
        }
        MiscUtils.hideKeyboard(this);
    }

    @OnClick(R.id.registration)
    public void openRegistration(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    @OnClick(R.id.id_restore_password)
    public void openRestorePassword(View view) {
        startActivity(new Intent(this, RestorePasswordActivity.class));
    }

    @OnClick(R.id.privacy_policy)
    public void openPrivacyPolicy(View view) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus moves the cursor to the start of the number.
            phoneNumberEditText.setSelection(0);
        }
    }

    private static void onPhoneValidityChanged(boolean isValidNumber) {
    }
}

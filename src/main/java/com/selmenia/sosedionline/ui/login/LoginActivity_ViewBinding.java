/*
 * Connects the login layout to LoginActivity: the constructor finds the picker and the two text
 * fields, stores them in the activity, and routes the password field's editor actions to
 * onDoneClick and taps on sign-in, privacy policy, password recovery and registration to their
 * handlers. Each view with a listener is kept in a field so unbind can remove it, and unbind works
 * only once.
 */
package com.selmenia.sosedionline.ui.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.selmenia.sosedionline.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View signInView;

  private View passwordView;

  private View privacyPolicyView;

  private View restorePasswordView;

  private View registrationView;

  /**
   * Lookups fail with an error naming the quoted field or method when an id is missing, so a
   * layout mismatch shows up while binding.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'mPasswordEditText' and method 'onDoneClick'");
    target.mPasswordEditText = Utils.castView(view, R.id.password, "field 'mPasswordEditText'", EditText.class);
    // The password field is kept for unbind; its editor listener returns onDoneClick's result, so
    // whether the action is consumed is decided there.
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onDoneClick(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onLoginClick'");
    signInView = view;
    // The debouncing listener ignores further taps until the main thread has processed the first,
    // which damps rapid repeated sign-in taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPrivacyPolicy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_restore_password, "method 'openRestorePassword'");
    restorePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRestorePassword(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registration, "method 'openRegistration'");
    registrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRegistration(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails at the null check
    // above.
    this.target = null;

    target.mCountryCodePicker = null;
    target.phoneNumberEditText = null;
    target.mPasswordEditText = null;

    ((TextView) passwordView).setOnEditorActionListener(null);
    passwordView = null;
    // Each kept view loses its listener, so the views no longer reference the activity through the
    // anonymous listeners.
    signInView.setOnClickListener(null);
    signInView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    restorePasswordView.setOnClickListener(null);
    restorePasswordView = null;
    registrationView.setOnClickListener(null);
    registrationView = null;
  }
}

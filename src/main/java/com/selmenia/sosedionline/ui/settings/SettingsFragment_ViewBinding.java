/*
 * Connects SettingsFragment to its inflated layout. The constructor finds each view by id in
 * source, stores it in the fragment's fields, and attaches click listeners that call
 * onLogoutButtonClick or onBackClick. It keeps the seven clickable views in private fields so
 * unbind can detach their listeners. unbind undoes the constructor by clearing target, nulling
 * each bound field and removing each listener, and it may run only once. The description strings
 * name the field or method each lookup serves and appear in the error raised when a required view
 * is missing or has the wrong type.
 */
package com.selmenia.sosedionline.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the binding has already been cleared.
   */
  private SettingsFragment target;

  private View viewShowPasswordOld;

  private View viewShowPasswordNew;

  private View viewShowPasswordNewRepeat;

  private View viewConfirm;

  private View viewBack;

  private View viewAddMeterInterval;

  private View viewLogout;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the view can be cast into a field, kept for unbind and
    // given a listener.
    View view;
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", Switch.class);
    target.pushSwitchIntercomNotifications = Utils.findRequiredViewAsType(source, R.id.push_switch_ip_notifications, "field 'pushSwitchIntercomNotifications'", Switch.class);
    target.pushSwitchIntercomCalls = Utils.findRequiredViewAsType(source, R.id.push_switch_ip_calls, "field 'pushSwitchIntercomCalls'", Switch.class);
    target.oldPasswordInnerContainer = Utils.findRequiredView(source, R.id.old_password_inner_container, "field 'oldPasswordInnerContainer'");
    target.oldPasswordEdt = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'oldPasswordEdt'", EditText.class);
    target.newPasswordInnerContainer = Utils.findRequiredView(source, R.id.new_password_inner_container, "field 'newPasswordInnerContainer'");
    target.newPasswordEdt = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'newPasswordEdt'", EditText.class);
    target.repeatNewPasswordInnerContainer = Utils.findRequiredView(source, R.id.repeat_new_password_inner_container, "field 'repeatNewPasswordInnerContainer'");
    target.repeatNewPasswordEdt = Utils.findRequiredViewAsType(source, R.id.edt_repeat_new_password, "field 'repeatNewPasswordEdt'", EditText.class);
    // The three eye buttons are both fields and click targets, so the found view is cast to
    // ImageView and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_show_password_old, "field 'showPasswordOld' and method 'onLogoutButtonClick'");
    target.showPasswordOld = Utils.castView(view, R.id.btn_show_password_old, "field 'showPasswordOld'", ImageView.class);
    viewShowPasswordOld = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. All three
    // eye buttons forward to onLogoutButtonClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password_new, "field 'showPasswordNew' and method 'onLogoutButtonClick'");
    target.showPasswordNew = Utils.castView(view, R.id.btn_show_password_new, "field 'showPasswordNew'", ImageView.class);
    viewShowPasswordNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password_new_repeat, "field 'showPasswordNewRepeat' and method 'onLogoutButtonClick'");
    target.showPasswordNewRepeat = Utils.castView(view, R.id.btn_show_password_new_repeat, "field 'showPasswordNewRepeat'", ImageView.class);
    viewShowPasswordNewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutButtonClick(v);
      }
    });
    target.meterIntervalsContainer = Utils.findRequiredViewAsType(source, R.id.meter_intervals_container, "field 'meterIntervalsContainer'", LinearLayout.class);
    // The back, logout, confirm and add buttons have no field on the fragment; only the local
    // reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onLogoutButtonClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onLogoutButtonClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_meter_interval_btn, "method 'onLogoutButtonClick'");
    viewAddMeterInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind fails at once instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound while the rest of the method runs.
    this.target = null;

    // Nulling the fragment's fields releases the old views; the fragment must not use them after
    // this.
    target.pushSwitch = null;
    target.pushSwitchIntercomNotifications = null;
    target.pushSwitchIntercomCalls = null;
    target.oldPasswordInnerContainer = null;
    target.oldPasswordEdt = null;
    target.newPasswordInnerContainer = null;
    target.newPasswordEdt = null;
    target.repeatNewPasswordInnerContainer = null;
    target.repeatNewPasswordEdt = null;
    target.showPasswordOld = null;
    target.showPasswordNew = null;
    target.showPasswordNewRepeat = null;
    target.meterIntervalsContainer = null;

    // Each listener is removed before its reference is dropped, because every listener holds the
    // target fragment.
    viewShowPasswordOld.setOnClickListener(null);
    viewShowPasswordOld = null;
    viewShowPasswordNew.setOnClickListener(null);
    viewShowPasswordNew = null;
    viewShowPasswordNewRepeat.setOnClickListener(null);
    viewShowPasswordNewRepeat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddMeterInterval.setOnClickListener(null);
    viewAddMeterInterval = null;
  }
}

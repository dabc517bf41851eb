/*
 * Binds the finish-step fragment's views from an inflated layout, wires its two click handlers,
 * and undoes both in unbind. The constructor looks up each required id, failing if a view is
 * missing or has the wrong type. It keeps the two clickable views so that unbind can remove their
 * listeners. unbind works once, and a second call throws IllegalStateException because the target
 * reference has already been cleared.
 */
package com.selmenia.sosedionline.ui.registration.steps.finish;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class FinishStepRegistrationFragment_ViewBinding implements Unbinder {
  private FinishStepRegistrationFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View sendSmsAgainView;

  private View nextView;

  public FinishStepRegistrationFragment_ViewBinding(final FinishStepRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'smsCode'", EditText.class);
    // One view serves as both the field and the click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.sendSmsAgain, "field 'sendSmsAgain' and method 'onClickSendSmsAgain'");
    target.sendSmsAgain = Utils.castView(view, R.id.sendSmsAgain, "field 'sendSmsAgain'", TextView.class);
    sendSmsAgainView = view;
    // The debouncing listener filters out rapid repeat taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendSmsAgain();
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The next button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    FinishStepRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the check above.
    this.target = null;

    target.timer = null;
    target.smsCode = null;
    target.sendSmsAgain = null;
    target.time = null;

    sendSmsAgainView.setOnClickListener(null);
    sendSmsAgainView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}

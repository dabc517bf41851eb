/*
 * Binds AlertDialog's title, message and both button views from a layout source. Clicks on either
 * button go to the dialog's onClick with the clicked view, which tells the two apart by id. The
 * button views are kept here so unbind can remove their click listeners after clearing the
 * dialog's fields; unbind works once and then throws IllegalStateException.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  private View cancelView;

  private View okView;

  public AlertDialog_ViewBinding(final AlertDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelButton' and method 'onClick'");
    target.mCancelButton = Utils.castView(view, R.id.tv_cancel, "field 'mCancelButton'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a tap that comes while a previous click is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onClick tell cancel from OK by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkButton' and method 'onClick'");
    target.mOkButton = Utils.castView(view, R.id.tv_ok, "field 'mOkButton'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;
    target.mCancelButton = null;
    target.mOkButton = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

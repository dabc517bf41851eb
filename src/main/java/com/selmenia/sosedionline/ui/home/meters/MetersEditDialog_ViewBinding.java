/*
 * Connects the dialog's title and meter text field to their views and sends save and cancel clicks
 * to the dialog's onClick through debouncing listeners. The two button views are kept so that
 * unbind can remove their listeners and clear the fields; unbind may run only once.
 */
package com.selmenia.sosedionline.ui.home.meters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class MetersEditDialog_ViewBinding implements Unbinder {
  private MetersEditDialog target;

  private View saveView;

  private View cancelView;

  public MetersEditDialog_ViewBinding(final MetersEditDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mMеterText = Utils.findRequiredViewAsType(source, R.id.edt_meter_text, "field 'mMеterText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    // The debouncing listener ignores taps that arrive too quickly after a handled one, so a fast
    // double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MetersEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMеterText = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the dialog.
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

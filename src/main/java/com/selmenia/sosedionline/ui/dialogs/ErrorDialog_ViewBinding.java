/*
 * Looks up ErrorDialog's repeat and error text views by id in the given source, failing if either
 * is missing or is not a TextView. unbind nulls both, and a second unbind throws
 * IllegalStateException.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ErrorDialog_ViewBinding implements Unbinder {
  private ErrorDialog target;

  public ErrorDialog_ViewBinding(ErrorDialog target, View source) {
    this.target = target;

    target.repeatTextView = Utils.findRequiredViewAsType(source, R.id.repeatTextView, "field 'repeatTextView'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatTextView = null;
    target.errorTextView = null;
  }
}

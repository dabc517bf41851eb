/*
 * Binds ActivityIndicatorDialog's indicator view by id from the given source and nulls that field
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class ActivityIndicatorDialog_ViewBinding implements Unbinder {
  private ActivityIndicatorDialog target;

  public ActivityIndicatorDialog_ViewBinding(ActivityIndicatorDialog target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no view with this id.
    target.activityIndicator = Utils.findRequiredView(source, R.id.activity_indicator, "field 'activityIndicator'");
  }

  @Override
  public void unbind() {
    ActivityIndicatorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityIndicator = null;
  }
}

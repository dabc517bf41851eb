/*
 * ButterKnife Unbinder that fills DefaultNavigation's backButton and titleTextView from a source
 * view and nulls them on unbind.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class DefaultNavigation_ViewBinding implements Unbinder {
  private DefaultNavigation target;

  public DefaultNavigation_ViewBinding(DefaultNavigation target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or if that view is not of the given type.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultNavigation target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer references the target.
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
  }
}

/*
 * Binds RegistrationActivity's six view fields and its close button from a root view, and undoes
 * that on unbind. The close button gets a debouncing listener that calls closeClick. The button is
 * kept in a field so that unbind can remove that listener.
 */
package com.selmenia.sosedionline.ui.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.utils.views.NonSwipeableViewPager;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View closeImageView;

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.blurWrapper = Utils.findRequiredViewAsType(source, R.id.blurWrapper, "field 'blurWrapper'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'closeClick'");
    closeImageView = view;
    // DebouncingOnClickListener ignores taps that come too soon after an accepted one, so a fast
    // double tap calls closeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.blurWrapper = null;
    target.viewPager = null;
    target.progress = null;
    target.step = null;
    target.title = null;

    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}

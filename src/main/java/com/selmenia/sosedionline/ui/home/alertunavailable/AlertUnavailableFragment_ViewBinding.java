package com.selmenia.sosedionline.ui.home.alertunavailable;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

/**
 * app_bar, no_intercoms, back_image_view and read_more_label are required and throw if absent.
 * confirm_status is optional and may stay null.
 */
public class AlertUnavailableFragment_ViewBinding implements Unbinder {
  private AlertUnavailableFragment target;

  public AlertUnavailableFragment_ViewBinding(AlertUnavailableFragment target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    target.mNoIntercomsLayout = Utils.findRequiredView(source, R.id.no_intercoms, "field 'mNoIntercomsLayout'");
    target.confirmStatusButton = source.findViewById(R.id.confirm_status);
    View view;
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'hideNoIntercomsScreen'");
    backImageView = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideNoIntercomsScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_more_label, "method 'onReadMoreClick'");
    readMoreLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadMoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlertUnavailableFragment target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mNoIntercomsLayout = null;
    target.confirmStatusButton = null;

    // Listeners are cleared so the views stop referencing the fragment.
    backImageView.setOnClickListener(null);
    backImageView = null;
    readMoreLabel.setOnClickListener(null);
    readMoreLabel = null;
  }
  private View backImageView;
  private View readMoreLabel;
}

/*
 * Binds MetersFragment's views by id and routes clicks on the torch and close-advice views to its
 * onClick, through listeners that drop repeated clicks in quick succession. The constructor fails
 * immediately when a required view is missing or has the wrong type. unbind nulls every bound
 * field and removes both click listeners, and it may run only once.
 */
package com.selmenia.sosedionline.ui.home.meters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.sosedionline.R;

public class MetersFragment_ViewBinding implements Unbinder {
  private MetersFragment target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners.
   */
  private View torchView;

  private View closeAdviceView;

  public MetersFragment_ViewBinding(final MetersFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.torch_image_view, "field 'mTorchImageView' and method 'onClick'");
    target.mTorchImageView = Utils.castView(view, R.id.torch_image_view, "field 'mTorchImageView'", ImageView.class);
    torchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAdviceContainer = Utils.findRequiredView(source, R.id.advice_container, "field 'mAdviceContainer'");
    target.mAdviceText = Utils.findRequiredViewAsType(source, R.id.advice_text_view, "field 'mAdviceText'", TextView.class);
    target.mAdviceSecondText = Utils.findRequiredViewAsType(source, R.id.counting_devices_text_view, "field 'mAdviceSecondText'", TextView.class);
    target.mCountingDevicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.counting_devices_recycler_view, "field 'mCountingDevicesRecyclerView'", RecyclerView.class);
    target.mMetersSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.meters_swipe_refresh, "field 'mMetersSwipeRefresh'", SwipeToRefreshLayout.class);
    target.noMeters = Utils.findRequiredViewAsType(source, R.id.noMeters, "field 'noMeters'", ScrollView.class);
    // The close view is looked up only for its click listener and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.close_advice_image_view, "method 'onClick'");
    closeAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MetersFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTorchImageView = null;
    target.mAdviceContainer = null;
    target.mAdviceText = null;
    target.mAdviceSecondText = null;
    target.mCountingDevicesRecyclerView = null;
    target.mMetersSwipeRefresh = null;
    target.noMeters = null;

    torchView.setOnClickListener(null);
    torchView = null;
    closeAdviceView.setOnClickListener(null);
    closeAdviceView = null;
  }
}

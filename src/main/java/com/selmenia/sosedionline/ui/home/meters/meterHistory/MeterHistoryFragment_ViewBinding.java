/*
 * ButterKnife binding for the meter history fragment. The constructor looks up each annotated view
 * in the inflated layout, stores it in the fragment, and wires the back button to onBackClick.
 * unbind reverses this and may run only once.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class MeterHistoryFragment_ViewBinding implements Unbinder {
  private MeterHistoryFragment target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View backView;

  public MeterHistoryFragment_ViewBinding(final MeterHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so the layout and these fields must stay in step.
    target.countingDevices = Utils.findRequiredViewAsType(source, R.id.counting_devices_recycler_view, "field 'countingDevices'", RecyclerView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImage'", ImageView.class);
    target.blockedIconImage = Utils.findRequiredViewAsType(source, R.id.blocked_icon_image_view, "field 'blockedIconImage'", ImageView.class);
    target.countingDeviceTitle = Utils.findRequiredViewAsType(source, R.id.counting_device_title_text_view, "field 'countingDeviceTitle'", TextView.class);
    target.countingDeviceNumber = Utils.findRequiredViewAsType(source, R.id.counting_device_number_text_view, "field 'countingDeviceNumber'", TextView.class);
    target.countingDeviceComment = Utils.findRequiredViewAsType(source, R.id.counting_device_comment_text_view, "field 'countingDeviceComment'", TextView.class);
    target.notMeters = Utils.findRequiredView(source, R.id.not_meters, "field 'notMeters'");
    target.infoContainer = Utils.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so rapid
    // taps do not trigger several back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeterHistoryFragment target = this.target;
    // A second unbind finds the target already null and throws, which catches double cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countingDevices = null;
    target.iconImage = null;
    target.blockedIconImage = null;
    target.countingDeviceTitle = null;
    target.countingDeviceNumber = null;
    target.countingDeviceComment = null;
    target.notMeters = null;
    target.infoContainer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the thirteen views of a meter row to the MetersViewHolder fields by resource id, and
 * unbind sets every one of them back to null. The typed lookups also check that each found view is
 * of the widget class the field expects. The source must be the row's root view, and unbind may
 * run only once per binding.
 */
package com.selmenia.sosedionline.ui.home.meters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

import support.design.widget.CountingDevicesView;

public class MetersAdapter$MetersViewHolder_ViewBinding implements Unbinder {
  private MetersAdapter.MetersViewHolder target;

  public MetersAdapter$MetersViewHolder_ViewBinding(MetersAdapter.MetersViewHolder target,
      View source) {
    // target is kept so that unbind can clear the fields of the same holder later.
    this.target = target;

    target.historyText = Utils.findRequiredViewAsType(source, R.id.history_text_view, "field 'historyText'", TextView.class);
    // The three containers are looked up as plain View, because the adapter only changes their
    // visibility, clickability and click listeners.
    target.infoContainer = Utils.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
    target.meterContainer = Utils.findRequiredView(source, R.id.meter_container, "field 'meterContainer'");
    target.commentContainer = Utils.findRequiredView(source, R.id.comment_container, "field 'commentContainer'");
    target.openImage = Utils.findRequiredViewAsType(source, R.id.openImage, "field 'openImage'", ImageView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImage'", ImageView.class);
    target.blockedIconImage = Utils.findRequiredViewAsType(source, R.id.blocked_icon_image_view, "field 'blockedIconImage'", ImageView.class);
    target.countingDeviceTitle = Utils.findRequiredViewAsType(source, R.id.counting_device_title_text_view, "field 'countingDeviceTitle'", TextView.class);
    target.doneText = Utils.findRequiredViewAsType(source, R.id.done_text_view, "field 'doneText'", TextView.class);
    target.countingDeviceNumber = Utils.findRequiredViewAsType(source, R.id.counting_device_number_text_view, "field 'countingDeviceNumber'", TextView.class);
    target.countingDeviceComment = Utils.findRequiredViewAsType(source, R.id.counting_device_comment_text_view, "field 'countingDeviceComment'", TextView.class);
    // The reading input is the custom CountingDevicesView. The lookup fails if the view with this
    // id cannot be used as that type.
    target.countingDevicesView = Utils.findRequiredViewAsType(source, R.id.counting_devices_view, "field 'countingDevicesView'", CountingDevicesView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'sendButton'", TextView.class);
  }

  @Override
  public void unbind() {
    MetersAdapter.MetersViewHolder target = this.target;
    // target is null after the first unbind, so a repeated call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyText = null;
    target.infoContainer = null;
    target.meterContainer = null;
    target.commentContainer = null;
    target.openImage = null;
    target.iconImage = null;
    target.blockedIconImage = null;
    target.countingDeviceTitle = null;
    target.doneText = null;
    target.countingDeviceNumber = null;
    target.countingDeviceComment = null;
    target.countingDevicesView = null;
    target.sendButton = null;
  }
}

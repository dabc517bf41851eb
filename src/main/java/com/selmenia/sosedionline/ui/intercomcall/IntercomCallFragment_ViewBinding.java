/*
 * Connects the call screen's layout to the fragment: the constructor looks up each view by id,
 * stores it in the matching fragment field, and installs click listeners that call openDoor and
 * decline. It keeps those two views so unbind can detach their listeners, and unbind clears the
 * fields and listeners and may run only once per binding.
 */
package com.selmenia.sosedionline.ui.intercomcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class IntercomCallFragment_ViewBinding implements Unbinder {
  private IntercomCallFragment target;

  private View declineCallView;

  private View openIntercomView;

  public IntercomCallFragment_ViewBinding(final IntercomCallFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is absent or
    // the view has another type, so a layout mismatch surfaces at binding time.
    target.mIntercomStream = Utils.findRequiredViewAsType(source, R.id.intercom_stream, "field 'mIntercomStream'", VideoView.class);
    target.mStreetName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'mStreetName'", TextView.class);
    target.mDoorStatus = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatus'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_progressbar, "field 'mProgressBar'", ProgressBar.class);
    // The open button is both a field and a click target, so the view is found once, then cast and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.open_intercom, "field 'mOpenButton' and method 'openDoor'");
    target.mOpenButton = Utils.castView(view, R.id.open_intercom, "field 'mOpenButton'", ImageView.class);
    openIntercomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDoor();
      }
    });
    target.mDoorIcon = Utils.findRequiredViewAsType(source, R.id.door_icon, "field 'mDoorIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.decline_call, "method 'decline'");
    declineCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decline();
      }
    });
  }

  @Override
  public void unbind() {
    IntercomCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the null check above and throws
    // IllegalStateException.
    this.target = null;

    target.mIntercomStream = null;
    target.mStreetName = null;
    target.mDoorStatus = null;
    target.mProgressBar = null;
    target.mOpenButton = null;
    target.mDoorIcon = null;

    openIntercomView.setOnClickListener(null);
    openIntercomView = null;
    declineCallView.setOnClickListener(null);
    declineCallView = null;
  }
}

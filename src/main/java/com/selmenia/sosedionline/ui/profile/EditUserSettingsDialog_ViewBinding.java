/*
 * Binds EditUserSettingsDialog's four checkboxes and confirm view by id, and attaches a click
 * listener on the close view that calls the dialog's close(). unbind clears those fields and
 * detaches the listener. The confirm view gets no listener here; the dialog sets its own in
 * onViewReady.
 */
package com.selmenia.sosedionline.ui.profile;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class EditUserSettingsDialog_ViewBinding implements Unbinder {
  private EditUserSettingsDialog target;

  /**
   * Kept so unbind can remove the listener. The close view is not stored in any field of the
   * dialog.
   */
  private View closeView;

  public EditUserSettingsDialog_ViewBinding(EditUserSettingsDialog target, View source) {
    this.target = target;

    target.canMeter = Utils.findRequiredViewAsType(source, R.id.can_meter, "field 'canMeter'", CheckBox.class);
    target.canCamera = Utils.findRequiredViewAsType(source, R.id.can_camera, "field 'canCamera'", CheckBox.class);
    target.canReceipt = Utils.findRequiredViewAsType(source, R.id.can_receipt, "field 'canReceipt'", CheckBox.class);
    target.canIntercom = Utils.findRequiredViewAsType(source, R.id.can_intercom, "field 'canIntercom'", CheckBox.class);
    target.confirm = Utils.findRequiredView(source, R.id.confirm, "field 'confirm'");
    // The message text marks this lookup as serving the close() method rather than a field, for
    // the error thrown when the id is missing.
    View view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    // DebouncingOnClickListener from ButterKnife drops rapid repeat taps, so close() is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserSettingsDialog target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canMeter = null;
    target.canCamera = null;
    target.canReceipt = null;
    target.canIntercom = null;
    target.confirm = null;

    // Detaching the listener stops the close view from keeping a reference to the dialog after
    // unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

/*
 * Connects one push-notification row's views to its holder. The constructor looks up each required
 * view in the row, stores it in the holder's fields, and wires the delete checkbox and the edit
 * button to the holder's onClick through debouncing listeners. unbind reverses this by clearing
 * the holder's fields and both click listeners. It works only once per binding object, because it
 * nulls target first and throws if called again.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PushNotificationsAdapter$PushNotificationsViewHolder_ViewBinding implements Unbinder {
  private PushNotificationsAdapter.PushNotificationsViewHolder target;

  /**
   * Keeps the delete checkbox so unbind can detach the click listener set on it.
   */
  private View view2131296716;

  /**
   * Keeps the edit button so its listener can be removed in unbind, since the holder has no field
   * for it.
   */
  private View view2131296769;

  public PushNotificationsAdapter$PushNotificationsViewHolder_ViewBinding(
      final PushNotificationsAdapter.PushNotificationsViewHolder target, View source) {
    this.target = target;

    View view;
    target.mPushTitle = Utils.findRequiredViewAsType(source, R.id.push_title, "field 'mPushTitle'", TextView.class);
    target.mPushContent = Utils.findRequiredViewAsType(source, R.id.push_content, "field 'mPushContent'", TextView.class);
    target.mPushDate = Utils.findRequiredViewAsType(source, R.id.push_date, "field 'mPushDate'", TextView.class);
    target.mPushImage = Utils.findRequiredViewAsType(source, R.id.push_image, "field 'mPushImage'", ImageView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    // ButterKnife puts that text in the error it raises if the row lacks this id.
    view = Utils.findRequiredView(source, R.id.delete_selector, "field 'mDeleteSelector' and method 'onClick'");
    target.mDeleteSelector = Utils.castView(view, R.id.delete_selector, "field 'mDeleteSelector'", CheckBox.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPollContainer = Utils.findRequiredView(source, R.id.poll_container, "field 'mPollContainer'");
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'onClick'");
    view2131296769 = view;
    // Both listeners send clicks to the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushNotificationsAdapter.PushNotificationsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushTitle = null;
    target.mPushContent = null;
    target.mPushDate = null;
    target.mPushImage = null;
    target.mDeleteSelector = null;
    target.mPollContainer = null;

    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
  }
}

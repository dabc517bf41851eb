/*
 * Connects the fragment's fields to views in its layout and routes the back, close and delete
 * buttons to the fragment's onClick. Each view is looked up as required, so a layout missing any
 * of these ids fails when binding rather than later. unbind clears the fragment's fields and the
 * three click listeners, and throws if the bindings were already cleared.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PushNotificationsFragment_ViewBinding implements Unbinder {
  private PushNotificationsFragment target;

  /**
   * These three view fields keep the buttons only so unbind can detach their listeners.
   */
  private View view2131296485;

  private View view2131296623;

  private View view2131296711;

  public PushNotificationsFragment_ViewBinding(final PushNotificationsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPushList = Utils.findRequiredViewAsType(source, R.id.push_list, "field 'mPushList'", RecyclerView.class);
    target.mPushListRefresh = Utils.findRequiredViewAsType(source, R.id.push_list_refresh, "field 'mPushListRefresh'", SwipeRefreshLayout.class);
    target.mNoNotificationsText = Utils.findRequiredView(source, R.id.no_push_notifications, "field 'mNoNotificationsText'");
    target.mDeleteNotificationCount = Utils.findRequiredViewAsType(source, R.id.delete_notification_count, "field 'mDeleteNotificationCount'", TextView.class);
    target.mDeleteContainer = Utils.findRequiredView(source, R.id.delete_container, "field 'mDeleteContainer'");
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onClick'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClick'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onClick'");
    view2131296711 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current frame has run.
    // This keeps a quick double tap on delete from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushNotificationsFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushList = null;
    target.mPushListRefresh = null;
    target.mNoNotificationsText = null;
    target.mDeleteNotificationCount = null;
    target.mDeleteContainer = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}

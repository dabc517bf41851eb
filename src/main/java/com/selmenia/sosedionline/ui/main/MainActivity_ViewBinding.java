/*
 * Binds MainActivity's view fields to views looked up by ID under a root view, and wires the top
 * app bar's click to onTopAppBarClick. unbind undoes all of this. Every lookup is required, so a
 * missing ID makes the constructor fail with the quoted field name in the message. The top app bar
 * view is also kept here so that unbind can remove its listener.
 */
package com.selmenia.sosedionline.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

import support.design.widget.BottomAppBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from target.topAppBar so the click listener can still be removed after target's
   * fields are nulled.
   */
  private View topAppBarView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomAppBarView = Utils.findRequiredViewAsType(source, R.id.bottom_app_bar, "field 'mBottomAppBarView'", BottomAppBarView.class);
    target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.companyName = Utils.findRequiredViewAsType(source, R.id.text_view_company_name, "field 'companyName'", TextView.class);
    target.bottomAppBarSpace = Utils.findRequiredView(source, R.id.bottom_app_bar_space, "field 'bottomAppBarSpace'");
    View view = Utils.findRequiredView(source, R.id.top_app_bar, "field 'topAppBar' and method 'onTopAppBarClick'");
    target.topAppBar = view;
    topAppBarView = view;
    // The debouncing listener lets only one of several rapid taps through, so a quick double tap
    // calls onTopAppBarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopAppBarClick(p0);
      }
    });
    target.newsNotifCount = Utils.findRequiredViewAsType(source, R.id.news_notif_count, "field 'newsNotifCount'", TextView.class);
    target.metersCount = Utils.findRequiredViewAsType(source, R.id.meters_count, "field 'metersCount'", TextView.class);
    target.messagesNotifImageView = Utils.findRequiredViewAsType(source, R.id.messages_notif_image_view, "field 'messagesNotifImageView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomAppBarView = null;
    target.fragmentContainer = null;
    target.companyName = null;
    target.bottomAppBarSpace = null;
    target.topAppBar = null;
    target.newsNotifCount = null;
    target.metersCount = null;
    target.messagesNotifImageView = null;

    topAppBarView.setOnClickListener(null);
    topAppBarView = null;
  }
}

/*
 * Looks up the intercom row's title text, icon image and selector circle by resource id and stores
 * them in the IntercomViewHolder fields. unbind later sets those fields to null, so the holder
 * stops holding the row's views.
 */
package com.selmenia.sosedionline.ui.home.intercoms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class IntercomAdapter$IntercomViewHolder_ViewBinding implements Unbinder {
  private IntercomAdapter.IntercomViewHolder target;

  public IntercomAdapter$IntercomViewHolder_ViewBinding(IntercomAdapter.IntercomViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_intercom, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon_intercom, "field 'icon'", ImageView.class);
    target.circleSelector = Utils.findRequiredView(source, R.id.circle_selector, "field 'circleSelector'");
  }

  @Override
  public void unbind() {
    IntercomAdapter.IntercomViewHolder target = this.target;
    // The first unbind sets target to null. A second call therefore throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.circleSelector = null;
  }
}

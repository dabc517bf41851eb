/*
 * Binds a PaidServiceAdapter.ViewHolder to its item layout. The constructor looks up both text
 * views by id and stores them on the holder, failing if a required view is missing. unbind clears
 * both fields and the stored target.
 */
package com.selmenia.sosedionline.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PaidServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaidServiceAdapter.ViewHolder target;

  public PaidServiceAdapter$ViewHolder_ViewBinding(PaidServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
    target.costTextView = Utils.findRequiredViewAsType(source, R.id.costTextView, "field 'costTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PaidServiceAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceNameTextView = null;
    target.costTextView = null;
  }
}

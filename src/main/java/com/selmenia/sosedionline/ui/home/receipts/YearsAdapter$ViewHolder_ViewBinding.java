/*
 * Binds a year row holder's label, its clickable container and the two side lines that mark a
 * selection to views in the row layout. unbind clears them once; a second call throws
 * IllegalStateException because the target is already gone.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class YearsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YearsAdapter.ViewHolder target;

  public YearsAdapter$ViewHolder_ViewBinding(YearsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", TextView.class);
    // The container and lines are found as plain Views, since only their visibility and click
    // listener are used.
    target.yearContainer = Utils.findRequiredView(source, R.id.yearContainer, "field 'yearContainer'");
    target.leftLine = Utils.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    target.rightLine = Utils.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
  }

  @Override
  public void unbind() {
    YearsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearTextView = null;
    target.yearContainer = null;
    target.leftLine = null;
    target.rightLine = null;
  }
}

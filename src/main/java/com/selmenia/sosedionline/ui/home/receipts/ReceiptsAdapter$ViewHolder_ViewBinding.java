/*
 * Binds the three text views of a receipt row holder to the views in its inflated row, and unbind
 * releases them again. unbind works only once: it clears its target first, so a second call throws
 * IllegalStateException.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ReceiptsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptsAdapter.ViewHolder target;

  public ReceiptsAdapter$ViewHolder_ViewBinding(ReceiptsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the row layout lacks the id or the view is not a TextView.
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", TextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", TextView.class);
    target.totalValueTextView = Utils.findRequiredViewAsType(source, R.id.totalValueTextView, "field 'totalValueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthTextView = null;
    target.yearTextView = null;
    target.totalValueTextView = null;
  }
}

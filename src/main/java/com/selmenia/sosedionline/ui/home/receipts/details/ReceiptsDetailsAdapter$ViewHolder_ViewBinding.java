/*
 * Links a receipt-detail row holder's title, info and amount text fields to views found by id in
 * the row, and clears them on unbind. A missing or mistyped view fails in the constructor. A
 * second unbind throws IllegalStateException, because target is nulled before the fields are
 * cleared.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ReceiptsDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptsDetailsAdapter.ViewHolder target;

  public ReceiptsDetailsAdapter$ViewHolder_ViewBinding(ReceiptsDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleDetail = Utils.findRequiredViewAsType(source, R.id.title_detail, "field 'titleDetail'", TextView.class);
    target.detailInfo = Utils.findRequiredViewAsType(source, R.id.detail_info, "field 'detailInfo'", TextView.class);
    target.amountDetail = Utils.findRequiredViewAsType(source, R.id.amount_detail, "field 'amountDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptsDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDetail = null;
    target.detailInfo = null;
    target.amountDetail = null;
  }
}

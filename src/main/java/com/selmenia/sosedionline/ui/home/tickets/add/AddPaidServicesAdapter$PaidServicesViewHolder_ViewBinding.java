/*
 * Binds the five views of a paid-service row into the public fields of PaidServicesViewHolder. The
 * constructor looks each view up by id in the row and casts it, failing if any view is missing or
 * has the wrong type. unbind nulls the same fields and can run only once; a second call throws
 * because the holder reference is already cleared.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class AddPaidServicesAdapter$PaidServicesViewHolder_ViewBinding implements Unbinder {
  private AddPaidServicesAdapter.PaidServicesViewHolder holder;

  public AddPaidServicesAdapter$PaidServicesViewHolder_ViewBinding(
      AddPaidServicesAdapter.PaidServicesViewHolder target, View source) {
    this.holder = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'paymentAmount'", TextView.class);
    target.paidCounter = Utils.findRequiredViewAsType(source, R.id.paid_counter, "field 'paidCounter'", TextView.class);
    target.addAmount = Utils.findRequiredViewAsType(source, R.id.add_amount, "field 'addAmount'", ImageView.class);
    target.decreaseAmount = Utils.findRequiredViewAsType(source, R.id.decrease_amount, "field 'decreaseAmount'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddPaidServicesAdapter.PaidServicesViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.paymentAmount = null;
    holder.paidCounter = null;
    holder.addAmount = null;
    holder.decreaseAmount = null;
  }
}

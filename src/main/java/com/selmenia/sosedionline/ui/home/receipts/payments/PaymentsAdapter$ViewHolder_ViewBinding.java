/*
 * Connects a payments row holder to its three text views. The constructor looks each one up by id
 * in the row's view and stores it in the holder, and unbind clears them again. Lookups are
 * required, so a missing or wrongly typed view fails at bind time rather than later in
 * bind(Payment).
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PaymentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentsAdapter.ViewHolder target;

  public PaymentsAdapter$ViewHolder_ViewBinding(PaymentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.paymentTypeTextView = Utils.findRequiredViewAsType(source, R.id.paymentTypeTextView, "field 'paymentTypeTextView'", TextView.class);
    target.sumTextView = Utils.findRequiredViewAsType(source, R.id.sumTextView, "field 'sumTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.paymentTypeTextView = null;
    target.sumTextView = null;
  }
}

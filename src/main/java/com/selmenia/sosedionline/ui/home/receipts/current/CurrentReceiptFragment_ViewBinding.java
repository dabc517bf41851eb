/*
 * Links the fragment's fields and click handlers to the views of its inflated layout, and removes
 * those links again. The constructor looks up every id in source, requiring each view to exist and
 * have the expected type, and assigns it to the target's fields. The pay button and the two menu
 * views get debouncing listeners that all call onMenuClick. Those three views are also kept here
 * so unbind can remove their listeners. unbind may run only once per instance.
 */
package com.selmenia.sosedionline.ui.home.receipts.current;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class CurrentReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a null value marks the bindings as cleared.
   */
  private CurrentReceiptFragment target;

  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View payButtonView;
  private View receiptsMenuView;
  private View paymentsMenuView;

  public CurrentReceiptFragment_ViewBinding(CurrentReceiptFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.payForTextView = Utils.findRequiredViewAsType(source, R.id.payForTextView, "field 'payForTextView'", TextView.class);
    target.payForValueTextView = Utils.findRequiredViewAsType(source, R.id.payForValueTextView, "field 'payForValueTextView'", TextView.class);
    target.debtOnTextView = Utils.findRequiredViewAsType(source, R.id.debtOnTextView, "field 'debtOnTextView'", TextView.class);
    target.debtOnValueTextView = Utils.findRequiredViewAsType(source, R.id.debtOnValueTextView, "field 'debtOnValueTextView'", TextView.class);
    target.accruedInTextView = Utils.findRequiredViewAsType(source, R.id.accruedInTextView, "field 'accruedInTextView'", TextView.class);
    target.accruedInValueTextView = Utils.findRequiredViewAsType(source, R.id.accruedInValueTextView, "field 'accruedInValueTextView'", TextView.class);
    target.recountTextView = Utils.findRequiredViewAsType(source, R.id.recountTextView, "field 'recountTextView'", TextView.class);
    target.accruedPenaltyTextView = Utils.findRequiredViewAsType(source, R.id.accruedPenaltyTextView, "field 'accruedPenaltyTextView'", TextView.class);
    target.accruedPenaltyValueTextView = Utils.findRequiredViewAsType(source, R.id.accruedPenaltyValueTextView, "field 'accruedPenaltyValueTextView'", TextView.class);
    target.paidInTextView = Utils.findRequiredViewAsType(source, R.id.paidInTextView, "field 'paidInTextView'", TextView.class);
    target.paidInValueTextView = Utils.findRequiredViewAsType(source, R.id.paidInValueTextView, "field 'paidInValueTextView'", TextView.class);
    // The field taxTextView is bound to the taxValueTextView id.
    target.taxTextView = Utils.findRequiredViewAsType(source, R.id.taxValueTextView, "field 'taxTextView'", TextView.class);
    // The pay button is both a field and a click source, so it is found once as a plain View, then
    // cast for the field, and the same View is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.payButton, "field 'payButton' and method 'onMenuClick'");
    target.payButton = Utils.castView(view, R.id.payButton, "field 'payButton'", Button.class);
    payButtonView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not trigger onMenuClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.receiptViewFlipper = Utils.findRequiredViewAsType(source, R.id.receiptViewFlipper, "field 'receiptViewFlipper'", ViewFlipper.class);
    target.paidStampImageView = Utils.findRequiredViewAsType(source, R.id.paidStampImageView, "field 'paidStampImageView'", ImageView.class);
    // The menu views have no fields; they are looked up only to get click listeners.
    view = Utils.findRequiredView(source, R.id.receiptsMenuView, "method 'onMenuClick'");
    receiptsMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentsMenuView, "method 'onMenuClick'");
    paymentsMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentReceiptFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.payForTextView = null;
    target.payForValueTextView = null;
    target.debtOnTextView = null;
    target.debtOnValueTextView = null;
    target.accruedInTextView = null;
    target.accruedInValueTextView = null;
    target.recountTextView = null;
    target.accruedPenaltyTextView = null;
    target.accruedPenaltyValueTextView = null;
    target.paidInTextView = null;
    target.paidInValueTextView = null;
    target.taxTextView = null;
    target.payButton = null;
    target.receiptViewFlipper = null;
    target.paidStampImageView = null;

    // Clearing listeners drops each view's reference to this binding and, through it, to the
    // fragment.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    receiptsMenuView.setOnClickListener(null);
    receiptsMenuView = null;
    paymentsMenuView.setOnClickListener(null);
    paymentsMenuView = null;
  }
}

/*
 * Wires the payment fragment's three text fields and two click handlers to views found by id in
 * its root view, and undoes this on unbind. Each lookup is required, so a view that is missing or
 * of the wrong type fails in the constructor. Debouncing listeners call backClick and paySum. The
 * two clickable views are kept in fields so that unbind can detach their listeners.
 */
package com.selmenia.sosedionline.ui.home.receipts.custompayment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class CustomReceiptPaymentFragment_ViewBinding implements Unbinder {
  private CustomReceiptPaymentFragment target;

  private View backImageView;

  private View postTicketView;

  public CustomReceiptPaymentFragment_ViewBinding(final CustomReceiptPaymentFragment target,
      View source) {
    this.target = target;

    View view;
    target.amountDetailText = Utils.findRequiredViewAsType(source, R.id.amount_detail, "field 'amountDetailText'", TextView.class);
    target.sumToPayEditText = Utils.findRequiredViewAsType(source, R.id.amount_sum, "field 'sumToPayEditText'", EditText.class);
    target.toPayTitleText = Utils.findRequiredViewAsType(source, R.id.to_pay_title, "field 'toPayTitleText'", TextView.class);
    // The quoted description names the target member in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'backClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_ticket_view, "method 'paySum'");
    postTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paySum();
      }
    });
  }

  @Override
  public void unbind() {
    CustomReceiptPaymentFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountDetailText = null;
    target.sumToPayEditText = null;
    target.toPayTitleText = null;

    // Removing the listeners drops their hold on the fragment.
    backImageView.setOnClickListener(null);
    backImageView = null;
    postTicketView.setOnClickListener(null);
    postTicketView = null;
  }
}

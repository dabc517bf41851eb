/*
 * Connects the details fragment's fourteen view fields and its back click to views found in the
 * fragment's root view, and clears them all on unbind. Every lookup is required, so a layout that
 * lacks any of these ids, or holds one of the wrong type, fails in the constructor. Only the back
 * view is kept, because it is the one whose listener unbind must remove.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ReceiptsDetailsFragment_ViewBinding implements Unbinder {
  private ReceiptsDetailsFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View backImageView;

  public ReceiptsDetailsFragment_ViewBinding(final ReceiptsDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.userAddressTextView = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddressTextView'", TextView.class);
    target.userBillTextView = Utils.findRequiredViewAsType(source, R.id.user_bill, "field 'userBillTextView'", TextView.class);
    target.amountDetailTextView = Utils.findRequiredViewAsType(source, R.id.amount_detail, "field 'amountDetailTextView'", TextView.class);
    target.amountRecountDetailTextView = Utils.findRequiredViewAsType(source, R.id.amount_detail_recount, "field 'amountRecountDetailTextView'", TextView.class);
    target.amountAccuredPenaltyDetailTextView = Utils.findRequiredViewAsType(source, R.id.amount_detail_accured_penalty, "field 'amountAccuredPenaltyDetailTextView'", TextView.class);
    target.amountAccuredDetailTextView = Utils.findRequiredViewAsType(source, R.id.amount_detail_accured, "field 'amountAccuredDetailTextView'", TextView.class);
    target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.recyclerview_details, "field 'recyclerViewDetails'", RecyclerView.class);
    // These three are bound as plain View, so only their presence is checked, not their type.
    target.scrollContainer = Utils.findRequiredView(source, R.id.scroll_container, "field 'scrollContainer'");
    target.emptyReceiptDetailsContainer = Utils.findRequiredView(source, R.id.empty_list_container, "field 'emptyReceiptDetailsContainer'");
    target.taxContainer = Utils.findRequiredView(source, R.id.tax_container, "field 'taxContainer'");
    target.amountDetailTaxText = Utils.findRequiredViewAsType(source, R.id.amount_detail_tax, "field 'amountDetailTaxText'", TextView.class);
    target.monthYearTextView = Utils.findRequiredViewAsType(source, R.id.month_year, "field 'monthYearTextView'", TextView.class);
    target.amountDetailPaidText = Utils.findRequiredViewAsType(source, R.id.amount_detail_paid, "field 'amountDetailPaidText'", TextView.class);
    target.amountDetailDebtText = Utils.findRequiredViewAsType(source, R.id.amount_detail_debt, "field 'amountDetailDebtText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'backClick'");
    backImageView = view;
    // The debouncing listener ignores rapid repeat clicks before it calls backClick on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptsDetailsFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to this layout's views. Any use of
    // them afterwards throws a NullPointerException until a new binding is made.
    target.userAddressTextView = null;
    target.userBillTextView = null;
    target.amountDetailTextView = null;
    target.amountRecountDetailTextView = null;
    target.amountAccuredPenaltyDetailTextView = null;
    target.amountAccuredDetailTextView = null;
    target.recyclerViewDetails = null;
    target.scrollContainer = null;
    target.emptyReceiptDetailsContainer = null;
    target.taxContainer = null;
    target.amountDetailTaxText = null;
    target.monthYearTextView = null;
    target.amountDetailPaidText = null;
    target.amountDetailDebtText = null;

    // Detaching the listener removes its reference to the fragment.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}

/*
 * Looks up every view AddTicketFragment needs in the given source view and writes them into the
 * fragment's fields, then attaches two click listeners that call the fragment's
 * choosePaidServicesClick and onPaidServicesClick. unbind reverses all of it in one call: the
 * fields go back to null and the listeners are removed, after which the binding is unusable. It
 * must be built after the layout is inflated and unbound at most once.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

/**
 * Binds AddTicketFragment's views and its two click handlers; unbind clears them again.
 */
public class AddTicketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AddTicketFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these two views.
   */
  private View closeAddServiceView;
  private View paidServicesLayoutView;

  public AddTicketFragment_ViewBinding(final AddTicketFragment target, View source) {
    this.target = target;

    // Reused for both clickable views in turn.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.chooseServiceTextView = Utils.findRequiredViewAsType(source, R.id.choose_service_text_view, "field 'chooseServiceTextView'", TextView.class);
    target.chooseCategoryTextView = Utils.findRequiredViewAsType(source, R.id.choose_category_text_view, "field 'chooseCategoryTextView'", TextView.class);
    target.choosePaymentTextView = Utils.findRequiredViewAsType(source, R.id.choose_payment_text_view, "field 'choosePaymentTextView'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
    target.searchPaidService = Utils.findRequiredViewAsType(source, R.id.search_paid_service_text, "field 'searchPaidService'", EditText.class);
    // These fields receive the view without a type check; only its presence is required.
    target.servicesButton = Utils.findRequiredView(source, R.id.services_list_button_view, "field 'servicesButton'");
    target.categoriesContainer = Utils.findRequiredView(source, R.id.category_dropdown_container, "field 'categoriesContainer'");
    target.servicesContainer = Utils.findRequiredView(source, R.id.service_dropdown_container, "field 'servicesContainer'");
    target.paymentDropdownContainer = Utils.findRequiredView(source, R.id.payment_dropdown_container, "field 'paymentDropdownContainer'");
    target.paidServicesListContainer = Utils.findRequiredView(source, R.id.paid_services_container, "field 'paidServicesListContainer'");
    target.totalPriceContainer = Utils.findRequiredView(source, R.id.services_total_layout, "field 'totalPriceContainer'");
    target.taxContainer = Utils.findRequiredView(source, R.id.services_tax_layout, "field 'taxContainer'");
    target.createTicketContainer = Utils.findRequiredView(source, R.id.create_ticket_container, "field 'createTicketContainer'");
    target.postTicketView = Utils.findRequiredView(source, R.id.post_ticket_view, "field 'postTicketView'");
    target.payTextView = Utils.findRequiredViewAsType(source, R.id.pay_ticket_label, "field 'payTextView'", TextView.class);
    target.payContainer = Utils.findRequiredView(source, R.id.pay_container, "field 'payContainer'");
    target.changeContainer = Utils.findRequiredView(source, R.id.change_container, "field 'changeContainer'");
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price_text_view, "field 'totalPriceTextView'", TextView.class);
    target.taxPriceTextView = Utils.findRequiredViewAsType(source, R.id.tax_price_text_view, "field 'taxPriceTextView'", TextView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
    target.changeEditText = Utils.findRequiredViewAsType(source, R.id.change_edit_text, "field 'changeEditText'", EditText.class);
    target.paidServicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.paid_services_recyclerview, "field 'paidServicesRecyclerView'", RecyclerView.class);
    target.iconPaidServicesButton = Utils.findRequiredViewAsType(source, R.id.icon_paid_services_button, "field 'iconPaidServicesButton'", ImageView.class);
    target.paidServicesAfterChooseRecyclerView = Utils.findRequiredViewAsType(source, R.id.services_recycler_view, "field 'paidServicesAfterChooseRecyclerView'", RecyclerView.class);
    target.serviceTypeLabel = Utils.findRequiredViewAsType(source, R.id.service_type_label, "field 'serviceTypeLabel'", TextView.class);
    target.categoryTypeLabel = Utils.findRequiredViewAsType(source, R.id.category_type_label, "field 'categoryTypeLabel'", TextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_image_view, "field 'closeImageView'", ImageView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_image_view, "field 'backImageView'", ImageView.class);
    target.paidServicesTitle = Utils.findRequiredViewAsType(source, R.id.paid_services_title, "field 'paidServicesTitle'", TextView.class);
    // Here the quoted text names the handler method instead, for the error raised if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.close_add_service_text_view, "method 'choosePaidServicesClick'");
    closeAddServiceView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view holds the fragment until unbind
        // clears the listener.
        target.choosePaidServicesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.paid_services_layout, "method 'onPaidServicesClick'");
    paidServicesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same debounced pattern for the paid-services layout.
        target.onPaidServicesClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy, so the check and the clearing below work on the target as it was bound even
    // after the field is nulled.
    AddTicketFragment target = this.target;
    // A second unbind fails here instead of touching a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding views of a destroyed layout; code that
    // reads these fields after unbind gets null.
    target.chooseServiceTextView = null;
    target.chooseCategoryTextView = null;
    target.choosePaymentTextView = null;
    target.photoRecyclerView = null;
    target.searchPaidService = null;
    target.servicesButton = null;
    target.categoriesContainer = null;
    target.servicesContainer = null;
    target.paymentDropdownContainer = null;
    target.paidServicesListContainer = null;
    target.totalPriceContainer = null;
    target.taxContainer = null;
    target.createTicketContainer = null;
    target.postTicketView = null;
    target.payTextView = null;
    target.payContainer = null;
    target.changeContainer = null;
    target.totalPriceTextView = null;
    target.taxPriceTextView = null;
    target.commentEditText = null;
    target.changeEditText = null;
    target.paidServicesRecyclerView = null;
    target.iconPaidServicesButton = null;
    target.paidServicesAfterChooseRecyclerView = null;
    target.serviceTypeLabel = null;
    target.categoryTypeLabel = null;
    target.closeImageView = null;
    target.backImageView = null;
    target.paidServicesTitle = null;

    // Removing the listeners breaks the view-to-fragment reference held through the captured
    // target.
    closeAddServiceView.setOnClickListener(null);
    closeAddServiceView = null;
    paidServicesLayoutView.setOnClickListener(null);
    paidServicesLayoutView = null;
  }
}

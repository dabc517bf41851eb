/*
 * Binds a MarketplaceCartItem to the fifteen views it displays, looked up by id in the given root
 * view, and releases them through ButterKnife's Unbinder. The constructor fills each public field
 * of the target. unbind sets the same fields back to null and can run only once.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class MarketplaceCartItem_ViewBinding implements Unbinder {
  private MarketplaceCartItem target;

  /**
   * Every lookup is required: if a view is missing from source or has another class, ButterKnife
   * throws, naming the field in its message.
   */
  public MarketplaceCartItem_ViewBinding(MarketplaceCartItem target, View source) {
    this.target = target;

    // Field names need not match ids. R.id.identifier feeds identifierTextView,
    // R.id.additionalServices feeds additionalServicesLinearLayout, and R.id.purchasedHolder feeds
    // purchasedHolderButton.
    target.identifierTextView = Utils.findRequiredViewAsType(source, R.id.identifier, "field 'identifierTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.writeButton = Utils.findRequiredViewAsType(source, R.id.writeButton, "field 'writeButton'", TextView.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.callButton, "field 'callButton'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
    target.servicePriceTextView = Utils.findRequiredViewAsType(source, R.id.servicePriceTextView, "field 'servicePriceTextView'", TextView.class);
    target.serviceCountTextView = Utils.findRequiredViewAsType(source, R.id.serviceCountTextView, "field 'serviceCountTextView'", TextView.class);
    target.additionalServicesLinearLayout = Utils.findRequiredViewAsType(source, R.id.additionalServices, "field 'additionalServicesLinearLayout'", LinearLayout.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.summaryTextView, "field 'summaryTextView'", TextView.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.removeButton, "field 'removeButton'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.editButton, "field 'editButton'", TextView.class);
    target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchaseButton, "field 'purchaseButton'", TextView.class);
    target.nonPurchasedHolder = Utils.findRequiredViewAsType(source, R.id.nonPurchasedHolder, "field 'nonPurchasedHolder'", LinearLayout.class);
    target.purchasedHolderButton = Utils.findRequiredViewAsType(source, R.id.purchasedHolder, "field 'purchasedHolderButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MarketplaceCartItem target = this.target;
    // A second unbind fails, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the card's references to these views, so any code that uses the
    // fields after unbind gets null.
    target.identifierTextView = null;
    target.statusTextView = null;
    target.writeButton = null;
    target.callButton = null;
    target.titleTextView = null;
    target.serviceNameTextView = null;
    target.servicePriceTextView = null;
    target.serviceCountTextView = null;
    target.additionalServicesLinearLayout = null;
    target.summaryTextView = null;
    target.removeButton = null;
    target.editButton = null;
    target.purchaseButton = null;
    target.nonPurchasedHolder = null;
    target.purchasedHolderButton = null;
  }
}

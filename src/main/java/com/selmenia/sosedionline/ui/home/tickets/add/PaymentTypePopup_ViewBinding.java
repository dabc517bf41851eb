/*
 * ButterKnife binding for PaymentTypePopup. The constructor finds services_recycler_view in the
 * given root and stores it in the popup's servicesRecyclerView, failing if the view is missing;
 * unbind clears that field.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PaymentTypePopup_ViewBinding implements Unbinder {
  private PaymentTypePopup target;

  public PaymentTypePopup_ViewBinding(PaymentTypePopup target, View source) {
    this.target = target;

    target.servicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.services_recycler_view, "field 'servicesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentTypePopup target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicesRecyclerView = null;
  }
}

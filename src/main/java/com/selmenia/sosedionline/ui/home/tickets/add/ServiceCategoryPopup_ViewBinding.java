/*
 * ButterKnife binding for ServiceCategoryPopup. The constructor finds services_recycler_view in
 * the given root and stores it in servicesRecyclerView, failing if the view is missing; unbind
 * clears that field.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ServiceCategoryPopup_ViewBinding implements Unbinder {
  private ServiceCategoryPopup target;

  public ServiceCategoryPopup_ViewBinding(ServiceCategoryPopup target, View source) {
    this.target = target;

    target.servicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.services_recycler_view, "field 'servicesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceCategoryPopup target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicesRecyclerView = null;
  }
}

/*
 * ButterKnife binding for a ServiceCategoryPopup row holder. The constructor finds name_text_view
 * in the row view and stores it in nameTextView, failing if it is missing; unbind clears that
 * field.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ServiceCategoryPopup$ViewHolder_ViewBinding implements Unbinder {
  private ServiceCategoryPopup.ViewHolder target;

  public ServiceCategoryPopup$ViewHolder_ViewBinding(ServiceCategoryPopup.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceCategoryPopup.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
  }
}

/*
 * Wires a MarketplaceCartItem.CartAdditionalItem to its title and price TextViews, looked up by id
 * inside the given root view, and undoes that through ButterKnife's Unbinder contract. The
 * constructor fills the target's public fields, and unbind clears them.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class MarketplaceCartItem$CartAdditionalItem_ViewBinding implements Unbinder {
  private MarketplaceCartItem.CartAdditionalItem target;

  public MarketplaceCartItem$CartAdditionalItem_ViewBinding(
      MarketplaceCartItem.CartAdditionalItem target, View source
  ) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketplaceCartItem.CartAdditionalItem target = this.target;
    // unbind works once: it drops the stored target before clearing fields, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.priceTextView = null;
  }
}

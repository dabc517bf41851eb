/*
 * Connects a CartFinishDialog to its inflated views: the constructor finds the three buttons by id
 * in the given view and stores them in the dialog's fields, and unbind sets them back to null.
 * Each lookup is a required one of type TextView, so a missing or mistyped view fails during
 * construction.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class CartFinishDialog_ViewBinding implements Unbinder {
    private CartFinishDialog target;

    public CartFinishDialog_ViewBinding(CartFinishDialog cartFinishDialog, View view) {
        this.target = cartFinishDialog;
        cartFinishDialog.goToCartButton = Utils.findRequiredViewAsType(view, R.id.goToCart, "field 'goToCartButton'", TextView.class);
        cartFinishDialog.purchaseNowButton = Utils.findRequiredViewAsType(view, R.id.purchaseNow, "field 'purchaseNowButton'", TextView.class);
        cartFinishDialog.stayInMarketButton = Utils.findRequiredViewAsType(view, R.id.stayInMarket, "field 'stayInMarketButton'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, which leads to the IllegalStateException below,
        // so unbind works only once.
        CartFinishDialog cartFinishDialog = this.target;
        if (cartFinishDialog != null) {
            // Cleared first, so any later unbind call takes the throwing branch.
            this.target = null;
            cartFinishDialog.goToCartButton = null;
            cartFinishDialog.purchaseNowButton = null;
            cartFinishDialog.stayInMarketButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Fills the three view fields of a CartConfigDialog check row from views found by id under the
 * given root. unbind clears them and may run only once.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class CartConfigDialog$CheckItem_ViewBinding implements Unbinder {
    private CartConfigDialog.CheckItem target;

    public CartConfigDialog$CheckItem_ViewBinding(CartConfigDialog.CheckItem checkItem, View view) {
        this.target = checkItem;
        // The field names differ from the ids here: checkItemImageView comes from checkItem and
        // priceTextView comes from price.
        checkItem.checkItemImageView = Utils.findRequiredViewAsType(view, R.id.checkItem, "field 'checkItemImageView'", ImageView.class);
        checkItem.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        checkItem.priceTextView = Utils.findRequiredViewAsType(view, R.id.price, "field 'priceTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a repeat call throws instead of passing
        // silently.
        CartConfigDialog.CheckItem checkItem = this.target;
        if (checkItem != null) {
            this.target = null;
            checkItem.checkItemImageView = null;
            checkItem.titleTextView = null;
            checkItem.priceTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

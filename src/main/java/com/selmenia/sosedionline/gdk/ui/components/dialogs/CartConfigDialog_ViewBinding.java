/*
 * Assigns CartConfigDialog's cancel, next and options-holder fields from views found by id under
 * the given root. unbind nulls them and throws if it is called again.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class CartConfigDialog_ViewBinding implements Unbinder {
    private CartConfigDialog target;

    public CartConfigDialog_ViewBinding(CartConfigDialog cartConfigDialog, View view) {
        this.target = cartConfigDialog;
        // The field cancelButton is bound from the id cancelTextView; the names differ.
        cartConfigDialog.cancelButton = Utils.findRequiredViewAsType(view, R.id.cancelTextView, "field 'cancelButton'", TextView.class);
        cartConfigDialog.nextTextView = Utils.findRequiredViewAsType(view, R.id.nextTextView, "field 'nextTextView'", TextView.class);
        cartConfigDialog.optionsLinearLayout = Utils.findRequiredViewAsType(view, R.id.options_holder, "field 'optionsLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CartConfigDialog cartConfigDialog = this.target;
        // After this, rebuildOptions and onViewReady would throw on their null checks until a new
        // binding fills the fields.
        if (cartConfigDialog != null) {
            this.target = null;
            cartConfigDialog.cancelButton = null;
            cartConfigDialog.nextTextView = null;
            cartConfigDialog.optionsLinearLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

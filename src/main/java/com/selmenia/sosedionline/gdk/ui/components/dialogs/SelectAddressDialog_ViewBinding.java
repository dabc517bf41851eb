/*
 * Connects a SelectAddressDialog to its inflated views: the constructor finds contentButtons as a
 * LinearLayout and cancelButton as a TextView by id and stores them in the dialog. Both lookups
 * are required, so a missing or mistyped view fails during construction. unbind sets the two
 * fields to null and throws if called a second time.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class SelectAddressDialog_ViewBinding implements Unbinder {
    private SelectAddressDialog target;

    public SelectAddressDialog_ViewBinding(SelectAddressDialog selectAddressDialog, View view) {
        this.target = selectAddressDialog;
        selectAddressDialog.contentButtons = Utils.findRequiredViewAsType(view, R.id.contentButtons, "field 'contentButtons'", LinearLayout.class);
        selectAddressDialog.cancelButton = Utils.findRequiredViewAsType(view, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectAddressDialog selectAddressDialog = this.target;
        // A null target means the bindings were already cleared, so the call falls through to the
        // exception.
        if (selectAddressDialog != null) {
            this.target = null;
            selectAddressDialog.contentButtons = null;
            selectAddressDialog.cancelButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Wires ComplainDialog's three annotated fields to views found by id inside the given source view,
 * and clears them again on unbind. The constructor has to run before the dialog touches those
 * fields. unbind is allowed only once.
 */
package com.selmenia.sosedionline.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class ComplainDialog_ViewBinding implements Unbinder {
    private ComplainDialog target;

    public ComplainDialog_ViewBinding(ComplainDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or has a
        // different type. The quoted text names the field in that error message.
        target.complaintDetailsEditText = Utils.findRequiredViewAsType(source, R.id.complaintDetailsEditText, "field 'complaintDetailsEditText'", EditText.class);
        target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
        target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ComplainDialog target = this.target;
        // Clearing target on the first call makes a second unbind fail here rather than silently
        // null the dialog's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.complaintDetailsEditText = null;
        target.cancelTextView = null;
        target.sendTextView = null;
    }
}

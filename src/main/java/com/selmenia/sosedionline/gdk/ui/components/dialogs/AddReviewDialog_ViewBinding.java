/*
 * Connects AddReviewDialog's four public view fields to views found by id under a given root, and
 * clears them again on unbind. Construction and unbind form a one-shot pair. The target reference
 * is dropped on unbind, so a second call fails.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class AddReviewDialog_ViewBinding implements Unbinder {
    private AddReviewDialog target;

    public AddReviewDialog_ViewBinding(AddReviewDialog addReviewDialog, View view) {
        this.target = addReviewDialog;
        // Each lookup fails if the id is absent or the view is not of the stated type, naming the
        // field in the message.
        addReviewDialog.cancelTextView = Utils.findRequiredViewAsType(view, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
        addReviewDialog.sendTextView = Utils.findRequiredViewAsType(view, R.id.sendTextView, "field 'sendTextView'", TextView.class);
        addReviewDialog.complaintDetailsEditText = Utils.findRequiredViewAsType(view, R.id.complaintDetailsEditText, "field 'complaintDetailsEditText'", EditText.class);
        addReviewDialog.ratingBar = Utils.findRequiredViewAsType(view, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        AddReviewDialog addReviewDialog = this.target;
        if (addReviewDialog != null) {
            // Nulling the target first makes any later unbind take the exception path below.
            this.target = null;
            addReviewDialog.cancelTextView = null;
            addReviewDialog.sendTextView = null;
            addReviewDialog.complaintDetailsEditText = null;
            addReviewDialog.ratingBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

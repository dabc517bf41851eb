/*
 * Sets and clears the two view fields of a SendCommentDialog. BaseDialog.onCreate binds them
 * before onViewReady uses sendTextView.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class SendCommentDialog_ViewBinding implements Unbinder {
    private SendCommentDialog target;

    public SendCommentDialog_ViewBinding(SendCommentDialog target, View source) {
        this.target = target;

        // Both views are required: a missing id or a view of another type fails here, naming the
        // field.
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
        target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SendCommentDialog target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentEditText = null;
        target.sendTextView = null;
    }
}

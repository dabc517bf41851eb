/*
 * Shows a small dialog where the user types complaint text and either cancels or sends it. The
 * layout comes from getLayoutResId, and onViewReady attaches the two button listeners. Send closes
 * the dialog and then hands the field's text to the callback that the creator supplied. Cancel
 * only closes the dialog.
 */
package com.selmenia.sosedionline.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

import rx.functions.Action1;

public final class ComplainDialog extends BaseDialog {

    @BindView(R.id.complaintDetailsEditText) EditText complaintDetailsEditText;

    @BindView(R.id.cancelTextView) TextView cancelTextView;

    @BindView(R.id.sendTextView) TextView sendTextView;

    /**
     * Receives the complaint text. It is called only from onSendClicked, so cancelling never
     * reaches the caller.
     */
    private final Action1<String> callback;

    public ComplainDialog(Context context, Action1<String> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_complain;
    }

    @Override
    protected void onViewReady() {
        cancelTextView.setOnClickListener(view -> onCancelClicked(view));
        sendTextView.setOnClickListener(view -> onSendClicked(view));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * The text is read after dismiss() because the field reference stays valid. There is no
     * emptiness check, so an untouched field sends an empty string.
     */
    private void onSendClicked(View view) {
        dismiss();
        callback.call(complaintDetailsEditText.getText().toString());
    }

}

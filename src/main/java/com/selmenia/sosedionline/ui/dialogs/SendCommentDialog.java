/*
 * A non-popup BaseDialog, so the blur is shown behind it, for typing a comment. Pressing send
 * closes it and hands the typed text to the callback.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;

import rx.functions.Action1;

public final class SendCommentDialog extends BaseDialog {

    private final Action1<String> callback;

    @BindView(R.id.commentEditText)
    EditText commentEditText;
    @BindView(R.id.sendTextView)
    TextView sendTextView;

    public SendCommentDialog(Context context, Action1<String> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_send_coment;
    }

    @Override
    protected void onViewReady() {
        // Bound fields are already set when BaseDialog calls onViewReady, so the listener can be
        // attached here.
        sendTextView.setOnClickListener(this::onSendClicked);
    }

    private void onSendClicked(View view) {
        // Dismiss comes first, so the blur is gone before the callback runs. The text passed may
        // be empty.
        dismiss();
        callback.call(commentEditText.getText().toString());
    }
}

/*
 * Shows an error text and a repeat button in a BaseDialog. The error text comes from a plain
 * string if one was given, otherwise from a non-zero resource id, otherwise from error_unknown.
 * onViewReady sets both texts and wires the repeat button. A repeat click calls the callback with
 * true and then dismisses the dialog.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;

public class ErrorDialog extends BaseDialog {
    @BindView(R.id.repeatTextView)
    TextView repeatTextView;
    @BindView(R.id.errorTextView)
    TextView errorTextView;

    private Context context;
    private final rx.functions.Action1<Boolean> repeatCallback;

    /**
     * Zero means no resource id; the String constructor leaves this field at zero.
     */
    private int errorMessageResId;
    private String errorMessage;
    /**
     * Null keeps the layout's own repeat label.
     */
    private Integer repeatMessageResId;

    public ErrorDialog(Context context, rx.functions.Action1<Boolean> callback, int errorMessageResId, Integer repeatMessageResId) {
        super(context);

        this.context = context;

        this.errorMessageResId = errorMessageResId;
        this.repeatMessageResId = repeatMessageResId;
        repeatCallback = callback;
    }

    public ErrorDialog(Context context, rx.functions.Action1<Boolean> callback, String errorMessage, Integer repeatMessageResId) {
        super(context);

        this.context = context;
        this.errorMessage = errorMessage;

        this.repeatMessageResId = repeatMessageResId;
        repeatCallback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_error;
    }

    private void onRepeatClicked(View view) {
        if (repeatCallback != null) {
            // Only true is ever passed to the callback.
            repeatCallback.call(true);
        }

        dismiss();
    }

    private String getErrorText() {
        // Example: with the resource-id constructor errorMessage is null, so the id is used, and
        // if that id is 0, error_unknown is shown.
        if (errorMessage != null) {
            return errorMessage;
        }

        if (errorMessageResId != 0) {
            return context.getString(errorMessageResId);
        } else {
            return context.getString(R.string.error_unknown);
        }
    }

    @Override
    protected void onViewReady() {
        if (repeatMessageResId != null) {
            repeatTextView.setText(context.getString(repeatMessageResId));
        }

        errorTextView.setText(getErrorText());

        repeatTextView.setOnClickListener(view -> onRepeatClicked(view));
    }
}

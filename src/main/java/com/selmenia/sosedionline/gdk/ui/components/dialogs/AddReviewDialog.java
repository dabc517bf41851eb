/*
 * Collects a review as free text plus a star rating and hands both to the completion callback
 * given at construction. The view fields are filled by the matching ButterKnife binding class.
 * onViewReady attaches click handlers to the cancel and send labels, and both route through
 * handleClick, which decides whether to report the review. Every path through handleClick ends by
 * dismissing the dialog.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AddReviewDialog extends BaseDialog {
    /**
     * Receives the typed text and the rating. It is called only from the send path, once per send
     * click.
     */
    private final Function2<String, Float, Unit> completion;
    @BindView(R.id.cancelTextView)
    public TextView cancelTextView;
    @BindView(R.id.complaintDetailsEditText)
    public EditText complaintDetailsEditText;
    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;
    @BindView(R.id.sendTextView)
    public TextView sendTextView;

    /**
     * Only a view equal to sendTextView triggers the callback; any other view, including cancel,
     * just dismisses. For example, text "Great" with 4.5 stars on send calls completion("Great",
     * 4.5f) and then closes.
     */
    public final void handleClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each bound field is checked before use, so reaching this code before binding throws
        // instead of working with a null view.
        TextView sendView = this.sendTextView;
        if (sendView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendTextView");
        }
        if (Intrinsics.areEqual((Object) view, (Object) sendView)) {
            Function2<String, Float, Unit> callback = this.completion;
            EditText editText = this.complaintDetailsEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("complaintDetailsEditText");
            }
            String obj = editText.getText().toString();
            RatingBar ratingBar2 = this.ratingBar;
            if (ratingBar2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ratingBar");
            }
            // The callback runs before dismiss, so it sees the dialog still showing and its views
            // still populated.
            callback.invoke(obj, Float.valueOf(ratingBar2.getRating()));
        }
        dismiss();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Both listeners pass the label itself to handleClick, so the identity check there selects
        // the branch.
        TextView textView = this.cancelTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelTextView");
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddReviewDialog dialog = AddReviewDialog.this;
                dialog.handleClick(dialog.getCancelTextView());
            }
        });
        TextView textView2 = this.sendTextView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendTextView");
        }
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddReviewDialog dialog = AddReviewDialog.this;
                dialog.handleClick(dialog.getSendTextView());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gdk_add_review_dialog;
    }

    public AddReviewDialog(Context context, Function2<? super String, ? super Float, Unit> completion) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // The unchecked cast only narrows the generic bounds; the callback itself is kept as
        // given.
        this.completion = (Function2<String, Float, Unit>) completion;
    }

    public final TextView getCancelTextView() {
        TextView textView = this.cancelTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelTextView");
        }
        return textView;
    }

    public final TextView getSendTextView() {
        TextView textView = this.sendTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendTextView");
        }
        return textView;
    }
}

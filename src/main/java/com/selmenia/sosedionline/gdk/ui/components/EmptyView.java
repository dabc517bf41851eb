/*
 * View that shows a message in a ButterKnife-bound TextView inflated from gdk_empty_view.
 * showMessage and the getter fail with UninitializedPropertyAccessException until binding has set
 * the field.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyView extends BaseItemView {
    @BindView(R.id.messageTextView)
    public TextView messageTextView;

    public EmptyView(Context context) {
        super(context);
    }

    public final void showMessage(String message) {
        // A null message throws before the view is touched.
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (messageTextView == null)
            Intrinsics.throwUninitializedPropertyAccessException("messageTextView");
        messageTextView.setText(message);
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain a TextView with id messageTextView for binding to succeed.
        return R.layout.gdk_empty_view;
    }

    public final TextView getMessageTextView() {
        if (messageTextView == null)
            Intrinsics.throwUninitializedPropertyAccessException("messageTextView");
        return messageTextView;
    }

    public final void setMessageTextView(TextView _messageTextView) {
        // Null is rejected before the field changes.
        Intrinsics.checkParameterIsNotNull(_messageTextView, "<set-?>");
        messageTextView = _messageTextView;
    }
}

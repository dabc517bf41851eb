/*
 * Dialog that shows the user's status inside a formatted string and closes when the OK text is
 * tapped. onViewReady uses the bound text views, so they must be bound before it runs.
 */
package com.selmenia.sosedionline.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

class UserStatusDialog extends BaseDialog {

    @BindView(R.id.status_text_view)
    TextView statusTextView;

    @BindView(R.id.ok_text_view)
    TextView okTextView;

    private final CharSequence status;

    UserStatusDialog(Context context, CharSequence status) {
        super(context);
        this.status = status;
    }

    private void onOkClicked(View view) {
        dismiss();
    }

    @Override
    protected void onViewReady() {
        // status fills the format argument of profile_your_status_s.
        statusTextView.setText(getContext()
                .getString(R.string.profile_your_status_s, status));
        okTextView.setOnClickListener(this::onOkClicked);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_status;
    }
}

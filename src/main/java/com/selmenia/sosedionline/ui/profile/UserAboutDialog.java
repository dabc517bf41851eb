/*
 * Dialog showing the current about text in an editable field. Cancel just closes it; save closes
 * it and passes the field text to the callback untrimmed and unchecked, so an empty text is passed
 * as is.
 */
package com.selmenia.sosedionline.ui.profile;

import android.content.Context;
import android.widget.EditText;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

import rx.functions.Action1;

/**
 * Edits the "about me" text; save hands the new text to the callback and closes the dialog.
 */
class UserAboutDialog extends BaseDialog {

    private final CharSequence about;
    private final Action1<String> callback;

    UserAboutDialog(Context context, CharSequence about, Action1<String> callback) {
        super(context);
        this.about = about;
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_about;
    }

    @Override
    protected void onViewReady() {
        EditText aboutEditText = findViewById(R.id.about_edit_text);
        aboutEditText.setText(about);
        findViewById(R.id.cancel_text_view).setOnClickListener(view -> dismiss());
        findViewById(R.id.save_text_view).setOnClickListener(view -> {
            // Dismissal comes before the callback, so the dialog is already closing when the
            // callback runs.
            dismiss();
            callback.call(aboutEditText.getText().toString());
        });
    }
}

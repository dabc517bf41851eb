/*
 * Dialog prefilled with the current first and last name. Save trims both, marks the first empty
 * field with the error background and stays open; otherwise it closes and passes the trimmed pair
 * to the callback.
 */
package com.selmenia.sosedionline.ui.profile;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

import rx.functions.Action2;

/**
 * Edits the first and last name; both are required, save hands them to the callback.
 */
class UserNameDialog extends BaseDialog {

    private final CharSequence firstName;
    private final CharSequence lastName;
    private final Action2<String, String> callback;

    UserNameDialog(Context context, CharSequence firstName, CharSequence lastName, Action2<String, String> callback) {
        super(context);
        this.firstName = firstName;
        this.lastName = lastName;
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_name;
    }

    @Override
    protected void onViewReady() {
        EditText firstNameEditText = findViewById(R.id.first_name_edit_text);
        EditText lastNameEditText = findViewById(R.id.last_name_edit_text);
        firstNameEditText.setText(firstName);
        lastNameEditText.setText(lastName);
        findViewById(R.id.cancel_text_view).setOnClickListener(view -> dismiss());
        findViewById(R.id.save_text_view).setOnClickListener(view -> {
            // Trimming first means a name of only spaces counts as empty, so "  " is rejected
            // while " Ann " is sent as "Ann".
            String first = firstNameEditText.getText().toString().trim();
            String last = lastNameEditText.getText().toString().trim();
            if (TextUtils.isEmpty(first)) {
                firstNameEditText.setBackgroundResource(R.drawable.bg_input_error);
                // Returning on the first empty field means that when both are empty, only the
                // first name is marked.
                return;
            }
            if (TextUtils.isEmpty(last)) {
                lastNameEditText.setBackgroundResource(R.drawable.bg_input_error);
                return;
            }
            // By this point both values are trimmed and non-empty, and the dialog closes before
            // the callback runs.
            dismiss();
            callback.call(first, last);
        });
    }
}

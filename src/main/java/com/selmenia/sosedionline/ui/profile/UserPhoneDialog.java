/*
 * Phone change dialog whose two buttons act in turn. Send code checks the trimmed phone, asks the
 * first callback to send a code and reveals the code section. Confirm checks the trimmed code,
 * closes the dialog and passes the phone and code to the second callback. Cancel closes without
 * calling either callback.
 */
package com.selmenia.sosedionline.ui.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Changes the phone in two steps: the new number gets an SMS code (first callback), then the
 * number and the code are confirmed together (second callback).
 */
class UserPhoneDialog extends BaseDialog {

    private final Action1<String> onRequestCode;
    private final Action2<String, String> onConfirm;

    UserPhoneDialog(Context context, Action1<String> onRequestCode, Action2<String, String> onConfirm) {
        super(context);
        this.onRequestCode = onRequestCode;
        this.onConfirm = onConfirm;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_phone;
    }

    @Override
    protected void onViewReady() {
        EditText phoneEditText = findViewById(R.id.phone_edit_text);
        EditText codeEditText = findViewById(R.id.code_edit_text);
        View codeLayout = findViewById(R.id.code_layout);
        findViewById(R.id.cancel_text_view).setOnClickListener(view -> dismiss());
        findViewById(R.id.send_code_text_view).setOnClickListener(view -> {
            String phone = phoneEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                phoneEditText.setBackgroundResource(R.drawable.bg_input_error);
                return;
            }
            // Resets the idle background in case an earlier empty attempt marked the field.
            phoneEditText.setBackgroundResource(R.drawable.bg_input_idle);
            onRequestCode.call(phone);
            // The code section appears only after a request is made; pressing send code again
            // calls the first callback again each time.
            codeLayout.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.confirm_text_view).setOnClickListener(view -> {
            String code = codeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                codeEditText.setBackgroundResource(R.drawable.bg_input_error);
                return;
            }
            dismiss();
            // The phone is reread from the field here, so text edited after the code was sent is
            // what gets confirmed.
            onConfirm.call(phoneEditText.getText().toString().trim(), code);
        });
    }
}

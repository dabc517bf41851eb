/*
 * A message dialog with an optional title, custom button labels, an optional cancel button and an
 * OK callback. The constructors only store values; onCreate inflates dialog_alert, binds the views
 * and applies the values. That means setCancelVisible takes effect only if called before the
 * dialog is first created. Both buttons close the dialog through onClick. Each window focus change
 * sets the width to 90% of the screen and caps the height.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.utils.DisplayUtils;

public class AlertDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_message)
    TextView mMessage;
    @BindView(R.id.tv_cancel)
    TextView mCancelButton;
    @BindView(R.id.tv_ok)
    TextView mOkButton;

    /**
     * Fractions of the screen size used in onWindowFocusChanged: the width fraction is always
     * applied, the height fraction only as a cap.
     */
    private final float widthRatio = 0.9f;
    private final float heightRatio = 0.75f;
    private boolean cancelVisible = false;

    private String message;
    private String title;
    private String okText;
    private String cancelText;

    public interface OnOkClickListener {
        void onOkClicked();
    }

    private OnOkClickListener okListener;


    public AlertDialog(Context context, String message) {
        // Message only: there is no title and no listener, and okText and cancelText stay null, so
        // the layout's own labels remain.
        this(context, message, null, null);
    }

    public AlertDialog(Context context, String message, String title) {
        this(context, message, title, null);
    }

    public AlertDialog(Context context, String message, String title, OnOkClickListener listener) {
        super(context);

        this.message = message;
        this.title = title;
        okListener = listener;
    }

    public AlertDialog(Context context, String message, String title, String okButton, String cancelButton, OnOkClickListener listener) {
        super(context);

        this.message = message;
        this.title = title;
        this.okText = okButton;
        this.cancelText = cancelButton;
        okListener = listener;
    }

    public void setCancelVisible(boolean visible) {
        cancelVisible = visible;
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View view) {
        // Cancel only dismisses, while OK runs the listener first and then dismisses. Any other id
        // returns without dismissing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_ok:
                if (okListener != null) {
                    okListener.onOkClicked();
                }
                break;
            default:
                return;
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, which is why this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);

        ButterKnife.bind(this);

        // The flag is read only here, so a setCancelVisible call after creation does not change
        // the button.
        mCancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        mMessage.setText(message);

        // A null title keeps whatever text the layout gives tv_title.
        if (title != null) {
            mTitle.setText(title);
        }

        if (okText != null) {
            mOkButton.setText(okText);
        }

        // Custom cancel text and the bg_sign_up background apply only when the button is visible;
        // with the default hidden button, cancelText is ignored.
        if (cancelText != null && mCancelButton.getVisibility() == View.VISIBLE) {
            mCancelButton.setText(cancelText);
            mCancelButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_sign_up));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // A copy of the current attributes is edited and written back, so other window settings
        // are kept.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        // For example, a 1080 px wide screen gives (int)(1080 × 0.9) = 972 px.
        params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * widthRatio);

        // The height is read before the new width is applied, so it reflects the layout from
        // before this change.
        final int dialogHeight = getWindow().getDecorView().getHeight();

        getWindow().setAttributes(params);
        // A transparent color replaces the window's default background, leaving only the layout's
        // own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Cap is 75% of screen height, e.g. 1440 px on 1920 px; applied again with the new height.
        final int maxHeight = (int) (DisplayUtils.getScreenHeight(getContext()) * heightRatio);
        if (dialogHeight > maxHeight) {
            params.height = maxHeight;
            getWindow().setAttributes(params);
        }
    }
}

/*
 * Shows a dialog with one text field for a meter, titled with the device's type display and hinted
 * with its comment. Save hands the typed text to MeterEditListener and then closes; cancel only
 * closes. Each time window focus changes, the window is sized to 90 percent of screen width, and
 * its height is capped at 75 percent of screen height when it is taller.
 */
package com.selmenia.sosedionline.ui.home.meters;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.CountingDevice;
import com.selmenia.sosedionline.utils.DisplayUtils;

public class MetersEditDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.edt_meter_text)
    EditText mMеterText;

    private final float widthRatio = 0.9f;
    private final float heightRatio = 0.75f;

    private CountingDevice device;
    private MeterEditListener listener;

    public MetersEditDialog(Context context, CountingDevice device, MeterEditListener listener) {
        super(context);
        this.device = device;
        this.listener = listener;
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                listener.onMeterEditOkClicked(mMеterText.getText().toString());
                // saving also closes the dialog
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView; Android throws if it is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meter_edit);

        // Binding must follow setContentView so the title, text field and button ids exist in the
        // window.
        ButterKnife.bind(this);

        mTitle.setText(device.getTypeDisplay);
        mMеterText.setHint(device.comment);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = (int) (DisplayUtils.getScreenWidth(getContext()) * widthRatio);
        // The height is read before the new width is applied, so the cap check uses the layout
        // from before this resize.
        int realHeight = getWindow().getDecorView().getHeight();
        getWindow().setAttributes(layoutParams);

        int computed = (int) (DisplayUtils.getScreenHeight(getContext()) * heightRatio);
        // Example: a screen height of 2000 px gives a cap of 1500. A window 1700 px tall is cut to
        // 1500, while one 1200 px tall keeps its height.
        if (realHeight > computed) {
            layoutParams.height = computed;
            getWindow().setAttributes(layoutParams);
        }
    }

    public interface MeterEditListener {
        void onMeterEditOkClicked(String number);
    }
}

/*
 * Asks the user to rate the app with a rating bar and three buttons, each tied to its own
 * callback. All listeners are attached in onViewReady. Every button that closes the dialog removes
 * the dismiss listener first, so onDismissCallback fires only when the dialog closes some other
 * way.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;

import com.selmenia.sosedionline.R;

public class RateAppDialog extends BaseDialog {
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.do_not_ask_button)
    Button doNotAskButton;
    @BindView(R.id.later_button)
    Button laterButton;
    @BindView(R.id.rate_button)
    Button rateButton;

    private final rx.functions.Action0 onDismissCallback;
    private final rx.functions.Action0 doNotAskCallback;
    private final rx.functions.Action0 laterCallback;
    private final rx.functions.Action1<Integer> onRatedCallback;

    public RateAppDialog(Context context, rx.functions.Action0 onDismissCallback, rx.functions.Action0 doNotAskCallback, rx.functions.Action0 laterCallback, rx.functions.Action1<Integer> onRatedCallback) {
        super(context);

        this.onDismissCallback = onDismissCallback;
        this.doNotAskCallback = doNotAskCallback;
        this.laterCallback = laterCallback;
        this.onRatedCallback = onRatedCallback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_rate_app;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        onDismissCallback.call();
    }

    private void onRateClicked(View view) {
        // The float rating is truncated: 0.5 becomes 0 and shows the tip, while 3.5 is reported as
        // 3. Only a rating of at least 1 closes the dialog.
        if ((int) ratingBar.getRating() >= 1) {
            onRatedCallback.call((int) ratingBar.getRating());

            // Clearing the listener before dismiss keeps onDismissCallback from running after
            // onRatedCallback as well.
            setOnDismissListener(null);
            dismiss();
        } else {
            Toast.makeText(getContext(), R.string.rate_dialog_tip, Toast.LENGTH_SHORT).show();
        }
    }

    private void onLaterClicked(View view) {
        laterCallback.call();

        setOnDismissListener(null);
        dismiss();
    }

    private void onDoNotAskClicked(View view) {
        doNotAskCallback.call();

        setOnDismissListener(null);
        dismiss();
    }

    @Override
    protected void onViewReady() {
        // The base class setup runs first, then the dismiss and button listeners are attached to
        // the bound views.
        super.onViewReady();

        setOnDismissListener(di -> onDialogDismissed(di));
        doNotAskButton.setOnClickListener(view -> onDoNotAskClicked(view));
        laterButton.setOnClickListener(view -> onLaterClicked(view));
        rateButton.setOnClickListener(view -> onRateClicked(view));
    }
}

/*
 * Shows a spinning indicator in a dialog built on BaseDialog's lifecycle hooks. The rotation
 * animation is loaded once in the constructor and given a linear interpolator for a constant spin
 * speed. It starts when the view is ready, or again when an already created dialog is shown, and
 * it is cleared before dismissal. A back press is also passed on to the owning activity, when one
 * is found.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import com.selmenia.sosedionline.R;

public final class ActivityIndicatorDialog extends BaseDialog {
    @BindView(R.id.activity_indicator)
    View activityIndicator;

    private final Animation rotationAnimation;

    public ActivityIndicatorDialog(Context context) {
        super(context, true);

        rotationAnimation = createRotationAnimation(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_activity_indicator;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // getActivity may give null for this context, hence the check before forwarding.
        final Activity activity = getActivity(getContext());
        if (null != activity) {
            activity.onBackPressed();
        }
    }

    private Animation createRotationAnimation(Context context) {
        final Animation rotationAnimation = AnimationUtils.loadAnimation(context, R.anim.rotation);
        rotationAnimation.setInterpolator(new LinearInterpolator());
        return rotationAnimation;
    }

    private void startRotation() {
        activityIndicator.startAnimation(rotationAnimation);
    }

    private void stopRotation() {
        activityIndicator.clearAnimation();
    }

    @Override
    protected void onBeforeShow() {
        // The isCreated check covers the first show, when the indicator may not be bound yet;
        // onViewReady starts the rotation in that case.
        if (isCreated()) {
            startRotation();
        }
    }

    @Override
    protected void onBeforeDismiss() {
        stopRotation();
    }

    @Override
    protected void onViewReady() {
        startRotation();
    }
}

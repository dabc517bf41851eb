/*
 * Base for dialogs whose subclass supplies a layout, with views bound by ButterKnife, and which,
 * unless built as a popup, lay a blurred, tinted layer over the hosting activity's window while
 * shown. onCreate inflates, binds, schedules the layer and then calls onViewReady. The final show
 * and dismiss add or remove the layer around the onBeforeShow and onBeforeDismiss hooks.
 * overlayShown links the posted layer to its removal, and created tells show whether onCreate has
 * already scheduled it.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;

public abstract class BaseDialog extends Dialog {

    private boolean overlayShown;
    private boolean created;
    private boolean popup;

    protected BaseDialog(Context context) {
        this(context, false);
    }

    protected BaseDialog(Context context, boolean popup) {
        super(context, popup ? R.style.PopupTheme : R.style.PopupThemeFullscreen);
        this.popup = popup;
    }

    /**
     * Follows getBaseContext() through ContextWrapper layers until an Activity appears. It returns
     * null when the chain ends in any other context, and then no overlay is drawn.
     */
    protected final Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    private View getDecorView(Activity activity) {
        return activity != null ? activity.getWindow().getDecorView() : null;
    }

    // Draws an overlay onto the activity's window behind the dialog
    private void fadeInOverlay(final Activity activity, final View decorView) {
        jp.wasabeef.blurry.Blurry.with(activity).color(0xB3000000).animate(500).onto((ViewGroup) decorView);
        this.overlayShown = true;
    }

    private void scheduleOverlay() {
        Activity activity = getActivity(getContext());
        View decorView = getDecorView(activity);

        if (decorView instanceof ViewGroup) {
            // Posted so the overlay is added after the decor view's current layout pass; the flag
            // is set only when the post runs, and a dialog dismissed before then adds none.
            decorView.post(() -> {
                if (isShowing()) fadeInOverlay(activity, decorView);
            });
        }
    }

    private void hideOverlay() {
        Activity activity = getActivity(getContext());
        View decorView = getDecorView(activity);

        if (decorView instanceof ViewGroup) {
            jp.wasabeef.blurry.Blurry.delete((ViewGroup) decorView);
            this.overlayShown = false;
        }
    }

    /**
     * Runs before super.show(). On the first show this comes before onCreate, so ButterKnife
     * fields are still null here.
     */
    protected void onBeforeShow() {

    }

    protected void onBeforeDismiss() {

    }

    protected void onViewReady() {

    }

    protected abstract int getLayoutResId();

    @Override
    public final void dismiss() {
        if (overlayShown) {
            hideOverlay();
        }

        onBeforeDismiss();
        super.dismiss();
    }

    protected final boolean isCreated() {
        return created;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        ButterKnife.bind(BaseDialog.this);

        if (!popup) {
            scheduleOverlay();
        }

        onViewReady();

        this.created = true;
    }

    @Override
    public final void show() {
        // On the first show created is false, and onCreate, run by super.show(), schedules the
        // overlay instead. Later shows schedule it again only if a previous dismiss removed it.
        if (created && !overlayShown && !popup) {
            scheduleOverlay();
        }

        onBeforeShow();
        super.show();
    }
}

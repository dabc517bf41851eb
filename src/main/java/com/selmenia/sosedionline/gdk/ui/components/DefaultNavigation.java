/*
 * Header view with a back button and a title. ButterKnife binds both views from the layout
 * returned by getLayoutRes. The getters fail with UninitializedPropertyAccessException while a
 * view is still unbound, and the setters reject null.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default navigation element
 * with title text view and back button.
 */
public final class DefaultNavigation extends BaseItemView {
    /**
     * Assigned by DefaultNavigation_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.back)
    public FrameLayout backButton;
    @BindView(R.id.title)
    public TextView titleTextView;

    @Override
    public int getLayoutRes() {
        // The layout must contain views with ids back and title, or binding fails.
        return R.layout.gdk_default_header_navigation;
    }

    public DefaultNavigation(Context context) {
        super(context);
    }

    public final FrameLayout getBackButton() {
        // Null here means the view is not yet bound or has already been unbound.
        if (backButton == null)
            Intrinsics.throwUninitializedPropertyAccessException("backButton");
        return backButton;
    }

    public final void setBackButton(FrameLayout _backButton) {
        // Passing null throws before the field changes.
        Intrinsics.checkParameterIsNotNull(_backButton, "<set-?>");
        backButton = _backButton;
    }

    public final TextView getTitleTextView() {
        if (titleTextView == null)
            Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
        return titleTextView;
    }

    public final void setTitleTextView(TextView _titleTextView) {
        Intrinsics.checkParameterIsNotNull(_titleTextView, "<set-?>");
        titleTextView = _titleTextView;
    }
}

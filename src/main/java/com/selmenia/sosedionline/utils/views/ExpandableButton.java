/*
 * Wraps AllAngleExpandableButton so that every touch re-runs onSizeChanged with the current size
 * before normal touch handling.
 */
package com.selmenia.sosedionline.utils.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ExpandableButton extends com.uin.widget.AllAngleExpandableButton {

    public ExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Old and new sizes are identical, so the parent's size handling runs again on every touch
        // before super sees the event.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        return super.onTouchEvent(event);
    }
}

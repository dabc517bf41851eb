package com.selmenia.sosedionline.ui.fullimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selmenia.sosedionline.R;

import rx.functions.Action0;

/**
 * Overlay laid over the full-screen image viewer: a close button that calls onClose, with which
 * the caller dismisses the viewer.
 */
public class FullImageView extends FrameLayout {

    /**
     * Inflating with attachToRoot true puts the layout inside this FrameLayout, so the close
     * button can be found on this view.
     */
    public FullImageView(Context context, Action0 onClose) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_full_image, this, true);
        findViewById(R.id.full_image_close_button).setOnClickListener(v -> onClose.call());
    }
}

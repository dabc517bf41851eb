package com.selmenia.sosedionline.gdk.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A vertical grid of spanCount columns; a SpanSizeLookup lets single items take several columns.
 */
public class SpanLayoutManager extends GridLayoutManager {

    /**
     * Vertical and not reversed. GridLayoutManager rejects a spanCount below 1.
     */
    public SpanLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public abstract static class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    }
}

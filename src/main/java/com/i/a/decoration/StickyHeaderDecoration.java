/*
 * Draws one sticky header view onto a RecyclerView canvas. drawHeader saves the canvas and, when
 * clipping applies, clips to bounds from getHeaderBounds. It then shifts the canvas to the
 * caller's offset, draws the header and restores, so neither the clip nor the shift reaches later
 * drawing. The LayoutInfoProvider supplies the orientation that picks which edge is trimmed, and
 * the DecorationRectCalculator supplies the trim amount.
 */
package com.i.a.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stickyheaders.recyclerview.calculation.DecorationRectCalculator;
import com.i.a.layout.LayoutInfoProvider;

/**
 * Draws a header view at a given offset, clipping it to the RecyclerView's padded area only when
 * the layout manager clips to padding.
 */
public class StickyHeaderDecoration {

    private final LayoutInfoProvider layoutInfo;
    private final DecorationRectCalculator rectCalculator;
    /**
     * One Rect shared by every drawHeader call and overwritten each time, so its contents are only
     * meaningful during a call.
     */
    private final Rect headerBounds = new Rect();

    /**
     * The public constructor always creates its own DecorationRectCalculator, so callers supply
     * only the layout information.
     */
    public StickyHeaderDecoration(LayoutInfoProvider layoutInfo) {
        this(layoutInfo, new DecorationRectCalculator());

    }

    private StickyHeaderDecoration(
            LayoutInfoProvider layoutInfo,
            DecorationRectCalculator rectCalculator) {
        this.layoutInfo = layoutInfo;
        this.rectCalculator = rectCalculator;
    }



    // Area inside the RecyclerView's padding, shrunk by the header's trailing margin
    private void getHeaderBounds(Rect outRect, RecyclerView recyclerView, View header) {
        // The calculator fills outRect first, and only its right or bottom value is read before
        // outRect is overwritten. Example: for a vertical list with width 1080, right padding 16
        // and outRect.right 8, the final right edge is 1080 - 16 - 8 = 1056.
        rectCalculator.calculateRect(outRect, header);
        int left, top, right, bottom;
        // With LinearLayoutInfoProvider this throws IllegalStateException unless the list uses a
        // LinearLayoutManager.
        if (layoutInfo.getOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
            left = recyclerView.getPaddingLeft();
            top = recyclerView.getPaddingTop();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight() - outRect.right;
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        } else {
            left = recyclerView.getPaddingLeft();
            top = recyclerView.getPaddingTop();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom() - outRect.bottom;
        }

        outRect.set(left, top, right, bottom);
    }

    public void drawHeader(RecyclerView parent, Canvas canvas, View headerView, Rect offset) {
        canvas.save();
        // A layout manager must be set. When clipping is off, bounds and orientation are never
        // computed.
        if (parent.getLayoutManager().getClipToPadding()) {
            getHeaderBounds(headerBounds, parent, headerView);
            // The clip is applied before the translate, so the bounds are in RecyclerView
            // coordinates and the offset moves only the header.
            canvas.clipRect(headerBounds);
        }
        canvas.translate(offset.left, offset.top);
        headerView.draw(canvas);
        canvas.restore();
    }

}

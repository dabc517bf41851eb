/*
 * Maps the layout math of a RecyclerKit layout manager onto a single axis, so callers can measure
 * and move children by start, end and total space without checking the orientation themselves. Two
 * anonymous subclasses come from factory methods. The horizontal one reads left, right and width,
 * the vertical one reads top, bottom and height, and both forward to the shared layout manager.
 * Decorated start and end extend the manager's decorated edges by the child's margins, while the
 * bounds variants read a transformed bounding box. The base class also keeps one total-space
 * baseline, so a caller can call saveTotalSpace and later ask how far the space has changed.
 */
package com.selmenia.sosedionline.gdk.widget.Helper;

import android.graphics.Rect;
import android.view.View;

import com.selmenia.sosedionline.gdk.widget.RecyclerKit;

public abstract class OrientationHelper {

    /**
     * Sentinel for savedTotalSpace meaning saveTotalSpace has not run yet; getTotalSpaceChange
     * reports 0 while the field holds it.
     */
    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    /**
     * Shared by both axis implementations; every measurement is read live from it, so results
     * follow the manager's current size and padding.
     */
    public final RecyclerKit.LayoutManagerBase layoutManager;

    private int savedTotalSpace = INVALID_SIZE;

    /**
     * Builds the helper for the x axis: the start is the left padding, the end is the width, and
     * offsets move children horizontally.
     */
    public static OrientationHelper createHorizontalHelper(RecyclerKit.LayoutManagerBase layoutManager) {
        return new OrientationHelper(layoutManager) {
            @Override
            public int getEnd() {
                return layoutManager.getWidth();
            }

            @Override
            public int getEndAfterPadding() {
                // Last usable x coordinate: a width of 1080 with right padding 20 gives 1060.
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingRight();
            }

            @Override
            public int getCrossAxisPadding() {
                return layoutManager.getHeightMode();
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getStartPadding() {
                return layoutManager.getWidthMode();
            }

            @Override
            public int getDecoratedMeasurementWidth(View view) {
                final RecyclerKit.LayoutParams params = (RecyclerKit.LayoutParams) view
                        .getLayoutParams();
                // Full horizontal footprint of the child, the decorated measured width plus both
                // side margins: 200 + 8 + 8 = 216.
                return  layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementHeight(View view) {
                final RecyclerKit.LayoutParams params = (RecyclerKit.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenHorizontal(amount);
            }

            // Scratch rectangle reused by the two bounds methods; each call overwrites it, so its
            // contents hold only until the next call on this helper.
            final Rect decoratedBounds = new Rect();

            @Override
            public int getDecoratedStart(View view) {
                final RecyclerKit.LayoutParams params = (RecyclerKit.LayoutParams) view
                        .getLayoutParams();
                // Subtracting the left margin pushes the start outward to include the margin,
                // matching getDecoratedEnd, which adds the right margin.
                return layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                final RecyclerKit.LayoutParams params = (RecyclerKit.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedRight(view) + params.rightMargin;
            }

            @Override
            public int getDecoratedBoundsStart(View view) {
                // Reads the left edge of the box the layout manager writes into decoratedBounds;
                // no margin is applied here, unlike getDecoratedStart.
                layoutManager.getTransformedBoundingBox(view, true, decoratedBounds);
                return decoratedBounds.left;
            }

            @Override
            public int getDecoratedBoundsEnd(View view) {
                layoutManager.getTransformedBoundingBox(view, true, decoratedBounds);
                return decoratedBounds.right;
            }

            @Override
            public int getTotalSpace() {
                // Width between the paddings: a width of 1080 with 20 on each side gives 1040, the
                // value saveTotalSpace records.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            }
        };
    }

    /**
     * Builds the helper for the y axis, using top, bottom and height in place of left, right and
     * width, and moving children vertically.
     */
    public static OrientationHelper createVerticalHelper(RecyclerKit.LayoutManagerBase layoutManager) {
        return new OrientationHelper(layoutManager) {
            @Override
            public int getEnd() {
                return layoutManager.getHeight();
            }

            @Override
            public int getEndAfterPadding() {
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingBottom();
            }

            @Override
            public int getCrossAxisPadding() {
                return layoutManager.getWidthMode();
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getStartPadding() {
                return layoutManager.getHeightMode();
            }

            @Override
            public int getDecoratedMeasurementWidth(View view) {
                final RecyclerKit.LayoutParams params = (RecyclerKit.LayoutParams) view
                        .getLayoutParams();
                return  layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementHeight(View view) {
                final RecyclerKit.LayoutParams params = (RecyclerKit.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenVertical(amount);
            }

            final Rect decoratedBounds = new Rect();

            @Override
            public int getDecoratedStart(View view) {
                final RecyclerKit.LayoutParams params = (RecyclerKit.LayoutParams) view
                        .getLayoutParams();
                // Top edge including the top margin: a decorated top of 300 with a margin of 12
                // gives 288.
                return layoutManager.getDecoratedTop(view) - params.topMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                final RecyclerKit.LayoutParams params = (RecyclerKit.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }

            @Override
            public int getDecoratedBoundsStart(View view) {
                layoutManager.getTransformedBoundingBox(view, true, decoratedBounds);
                return decoratedBounds.top;
            }

            @Override
            public int getDecoratedBoundsEnd(View view) {
                layoutManager.getTransformedBoundingBox(view, true, decoratedBounds);
                return decoratedBounds.bottom;
            }

            @Override
            public int getTotalSpace() {
                // Height between the top and bottom padding, used as the baseline the same way the
                // horizontal helper uses width.
                return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
            }
        };
    }

    /**
     * Orientation 0 picks the horizontal helper and 1 the vertical one; any other value throws
     * IllegalArgumentException.
     */
    public static OrientationHelper createHelper(RecyclerKit.LayoutManagerBase layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return createHorizontalHelper(layoutManager);
            case 1:
                return createVerticalHelper(layoutManager);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    /**
     * Private, so the two factory methods are the only way to get an instance.
     */
    private OrientationHelper(RecyclerKit.LayoutManagerBase layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Records the current total space as the baseline for getTotalSpaceChange; calling it again
     * replaces the baseline.
     */
    public void saveTotalSpace() {
        savedTotalSpace = getTotalSpace();
    }

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract void offsetChildren(int amount);

    public abstract int getDecoratedMeasurementWidth(View view);

    public abstract int getDecoratedMeasurementHeight(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedBoundsStart(View view);

    public abstract int getDecoratedBoundsEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getStartPadding();

    public abstract int getEndPadding();

    public abstract int getTotalSpace();

    public abstract int getCrossAxisPadding();

    public int getTotalSpaceChange() {
        // Difference from the saved baseline, or 0 if none was saved: a baseline of 1040 and 680
        // after a resize gives -360.
        return INVALID_SIZE == savedTotalSpace ? 0 : getTotalSpace() - savedTotalSpace;
    }
}

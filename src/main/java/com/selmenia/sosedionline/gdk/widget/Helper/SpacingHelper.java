/*
 * Static helpers that estimate scroll metrics for a layout manager from the first and last
 * laid-out children and the state's item count. Each method returns 0 when there are no children
 * or no items, or when either child is null. With isVertical false the results count adapter
 * positions. With it true they are pixel values along the helper's axis, extrapolated from the
 * average size of the laid-out rows.
 */
package com.selmenia.sosedionline.gdk.widget.Helper;

import android.view.View;

import com.selmenia.sosedionline.gdk.widget.RecyclerKit;

public class SpacingHelper {

    public static int calculateGap(RecyclerKit.State state,
                                   OrientationHelper helper,
                                   View startChild, View endChild,
                                   RecyclerKit.LayoutManagerBase lm,
                                   boolean isVertical) {
        if (lm.getChildCount() == 0
                || state.getItemCount() == 0 ||
                startChild == null || endChild == null) {
            return 0;
        }
        if (!isVertical) {
            // Inclusive count of positions between the two children: positions 3 and 7 give 5.
            return Math.abs(lm.getPosition(startChild) -
                    lm.getPosition(endChild)) + 1;
        }
        // Pixel span from the start of startChild to the end of endChild, capped at the helper's
        // total space.
        return Math.min(helper.getTotalSpace(),
                helper.getDecoratedEnd(endChild) -
                        helper.getDecoratedStart(startChild));
    }

    public static int calculateItemSpan(RecyclerKit.State state,
                                        OrientationHelper helper,
                                        View startChild, View endChild,
                                        RecyclerKit.LayoutManagerBase lm,
                                        boolean isVertical) {
        if (lm.getChildCount() == 0
                || state.getItemCount() == 0 ||
                startChild == null || endChild == null) {
            return 0;
        }
        if (!isVertical) {
            // In position mode the whole item count is reported as the range.
            return state.getItemCount();
        }
        final int laidOutArea =
                helper.getDecoratedEnd(endChild) -
                        helper.getDecoratedStart(startChild);

        final int firstVisiblePos = lm.getPosition(startChild);
        final int lastVisiblePos = lm.getPosition(endChild);
        final int totalSpan = Math.abs(firstVisiblePos - lastVisiblePos) + 1;
        // Average pixels per laid-out row times the item count, truncated to an int: 500 px over
        // positions 10 to 14 is 100 per row, so 50 items give 5000.
        return (int) (((float) laidOutArea / totalSpan) * state.getItemCount());
    }

    public static int calculateGapWithOffset(RecyclerKit.State state,
                                             OrientationHelper helper,
                                             View startChild, View endChild,
                                             RecyclerKit.LayoutManagerBase lm,
                                             boolean isVertical,
                                             boolean isStackFromBottom) {
        if (lm.getChildCount() == 0
                || state.getItemCount() == 0 ||
                startChild == null || endChild == null) {
            return 0;
        }
        final int mn = Math.min(lm.getPosition(startChild), lm.getPosition(endChild));
        final int mx = Math.max(lm.getPosition(startChild), lm.getPosition(endChild));
        final int startPosition;
        // When stacking from the bottom, the count is the items after the last visible position
        // (50 items with mx 14 give 35); otherwise it is the first visible position.
        if (isStackFromBottom) {
            startPosition = Math.max(0, state.getItemCount() - mx - 1);
        } else {
            startPosition = Math.max(0, mn);
        }
        if (!isVertical) {
            return startPosition;
        }
        final int totalSpace = Math.abs(helper.getDecoratedEnd(endChild) -
                helper.getDecoratedStart(startChild));
        final int itemsBefore = startPosition;
        final int laidOutRange = Math.abs(lm.getPosition(startChild) -
                lm.getPosition(endChild)) + 1;
        final float avgSizePerRow = (float) totalSpace / laidOutRange;

        // How far startChild's start sits before the padded start, added so that a first row
        // partly scrolled off still counts.
        final int cOffset = helper.getStartAfterPadding() -
                helper.getDecoratedStart(startChild);
        // Rows before the first visible one times the average row size, plus that offset: 10 rows
        // at 100 px, with the first child starting 30 px above the padding, give 1030.
        return Math.round(itemsBefore * avgSizePerRow + cOffset);

    }
}

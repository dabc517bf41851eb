/*
 * Builds FrameLayout and LinearLayout parameters from sizes given in dp. scale converts width and
 * height, margins go straight through DisplayUtil.dpToPx, and the negative sentinels -1
 * (MATCH_PARENT) and -2 (WRAP_CONTENT) pass through unchanged. Results therefore depend on
 * DisplayUtil.initMetrics having run. The static presets use only sentinels, so they are correct
 * even when built before the density is known.
 */
package com.selmenia.sosedionline.layout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class LayoutHelper {
    public static final LayoutHelper INSTANCE = new LayoutHelper();
    /**
     * These presets use only -1 and -2, so scale returns them unchanged and class initialization
     * does not rely on the density.
     */
    private static final FrameLayout.LayoutParams frameMatchParent = LayoutHelper.INSTANCE.frameParams(-1, -1);
    private static final FrameLayout.LayoutParams frameWrapContent = LayoutHelper.INSTANCE.frameParams(-2, -2);
    private static final LinearLayout.LayoutParams linearMatchParent = LayoutHelper.INSTANCE.linearParams(-1, -1);
    private static final LinearLayout.LayoutParams linearWrapContent = LayoutHelper.INSTANCE.linearParams(-2, -2);

    // Converts non-negative dp sizes to pixels; negative values (MATCH_PARENT, WRAP_CONTENT) pass through
    public static int scale(int value) {
        // Zero counts as a size, so it is converted: dpToPx(0) gives (int) 0.5, which is 0. At
        // density 3, 16 dp gives 48.5, which truncates to 48.
        if (value >= 0) {
            return DisplayUtil.INSTANCE.dpToPx((float) value);
        } else {
            return value;
        }

    }

    public static FrameLayout.LayoutParams frameParams(int width, int height) {
        return new FrameLayout.LayoutParams(scale(width), scale(height));
    }

    public static FrameLayout.LayoutParams frameParamsGravity(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(scale(width), scale(height), gravity);
    }

    public static FrameLayout.LayoutParams frameParamsMargins(int width, int height, int gravity,
                                                             float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(scale(width), scale(height), gravity);
        // Margins skip scale, so a negative margin is converted too: -4 dp at density 2 gives
        // -7.5, which truncates to -7.
        l.setMargins(DisplayUtil.INSTANCE.dpToPx(left), DisplayUtil.INSTANCE.dpToPx(top),
                DisplayUtil.INSTANCE.dpToPx(right), DisplayUtil.INSTANCE.dpToPx(bottom));
        return l;
    }

    public static LinearLayout.LayoutParams linearParamsWeight(int width, int height, float weight) {
        // The weight is passed through unscaled, because it is a share of the free space and not a
        // size.
        return new LinearLayout.LayoutParams(scale(width), scale(height), weight);
    }

    public static LinearLayout.LayoutParams linearParamsMargins(int width, int height,
                                                               float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(scale(width), scale(height));
        l.setMargins(DisplayUtil.INSTANCE.dpToPx(left), DisplayUtil.INSTANCE.dpToPx(top),
                DisplayUtil.INSTANCE.dpToPx(right), DisplayUtil.INSTANCE.dpToPx(bottom));
        return l;
    }

    public static LinearLayout.LayoutParams linearParamsGravity(int width, int height, float weight,
                                                               int gravity) {
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(scale(width), scale(height), weight);
        // The constructor takes no gravity argument, so it is set on the field afterward.
        l.gravity = gravity;
        return l;
    }

    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        // Same as frameParams but for LinearLayout, with no weight or margins.
        return new LinearLayout.LayoutParams(scale(width), scale(height));

    }

    private LayoutHelper() {
    }
}

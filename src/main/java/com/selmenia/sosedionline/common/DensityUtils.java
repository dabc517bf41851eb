package com.selmenia.sosedionline.common;

import android.content.Context;
import android.content.res.Resources;

import com.selmenia.sosedionline.utils.DisplayUtils;

/**
 * Pixel sizes for code that has no context at hand: dp are converted with the device's density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        // Uses the system resources, so no context is needed. Rounded, e.g. 10 dp at density 2.625
        // is 26.25, giving 26 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }
}

package com.stickyheaders.recyclerview.calculation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads a view's margins into a Rect (all 0 when its layout params carry no margins).
 */
public class DecorationRectCalculator {

    public void calculateRect(Rect outRect, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            outRect.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            // Resets outRect, which may still hold an earlier view's values.
            outRect.set(0, 0, 0, 0);
        }
    }
}

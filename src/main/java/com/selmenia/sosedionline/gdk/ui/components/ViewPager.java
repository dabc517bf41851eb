/*
 * A ViewPager subclass that adds only the constructor used when inflating from XML attributes.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.content.Context;
import android.util.AttributeSet;

public final class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Supplies empty scroll callbacks so implementers only need to write onPageSelected.
 */
package com.selmenia.sosedionline.utils;

import androidx.viewpager.widget.ViewPager;

public interface NoOpPageChangeListener extends ViewPager.OnPageChangeListener {

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    default void onPageScrollStateChanged(int state) {

    }
}

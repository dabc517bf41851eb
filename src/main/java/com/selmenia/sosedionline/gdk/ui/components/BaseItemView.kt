/*
 * Base for item views that, while being constructed, inflate their own layout, bind its views with
 * ButterKnife, attach it at full width and wrapped height, then run the onInflated hook.
 */
package com.selmenia.sosedionline.gdk.ui.components

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.ButterKnife
import com.selmenia.sosedionline.layout.LayoutHelper

abstract class BaseItemView(context: Context): FrameLayout(context) {
    /**
     * Called from init before subclass properties are set, so it must not read subclass state.
     */
    abstract fun getLayoutRes(): Int

    // Hook called once the layout is inflated and bound.
    protected open fun onInflated() { }

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = layoutInflater.inflate(getLayoutRes(), null)
        ButterKnife.bind(this, v)
        addView(v, LayoutHelper.frameParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        onInflated()
    }
}

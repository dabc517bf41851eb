package com.selmenia.sosedionline.gdk.ui.components

import android.content.Context

/**
 * A BaseItemView whose click listeners are set up once its layout is inflated and bound.
 */
abstract class BaseComponent(context: Context) : BaseItemView(context) {

    /**
     * Runs once the layout is inflated, so initListeners can reach the bound views.
     */
    override fun onInflated() {
        initListeners()
    }

    protected open fun initListeners() { }
}

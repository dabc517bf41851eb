/*
 * Binds the seven views of the goods list screen, among them the list and its empty-state holder,
 * into CartGoodsListFragment fields from a root view, and clears those same fields on unbind.
 */
package com.selmenia.sosedionline.gdk.ui.screens.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.gdk.widget.Helper.RecyclerListView;

/**
 * Класс, осуществляющий привязку view из CartGoodsListFragment
 */
public final class CartGoodsListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private CartGoodsListFragment fragment;

    public CartGoodsListFragment_ViewBinding(CartGoodsListFragment fragment, View source) {
        this.fragment = fragment;
        fragment.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
        fragment.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        fragment.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
        fragment.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
        fragment.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
        // R.id.recycler must resolve to a RecyclerListView or a subclass of it, or the typed
        // lookup throws IllegalStateException; a missing id on any line here throws the same way.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerListView.class);
        fragment.emptyHolder = Utils.findRequiredViewAsType(source, R.id.emptyHolder, "field 'emptyHolder'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind call finds this.fragment already null and throws, because the reference
        // is cleared before the seven fields are nulled.
        CartGoodsListFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.backButton = null;
        fragment.titleTextView = null;
        fragment.rightButtonHolder = null;
        fragment.rightIcon = null;
        fragment.holder = null;
        fragment.recyclerView = null;
        fragment.emptyHolder = null;
    }
}

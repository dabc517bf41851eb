/*
 * Binds the favorites screen's back, title and right-side views, its list and its empty-state
 * holder from a root view into FavoriteListFragment fields, and nulls them on unbind, using the
 * same ids as the cart goods list binding.
 */
package com.selmenia.sosedionline.gdk.ui.screens.favorites;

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
 * Класс, осуществляющий привязку view из FavoriteListFragment
 */
public final class FavoriteListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a later unbind call then throws IllegalStateException.
     */
    private FavoriteListFragment fragment;

    /**
     * Each typed lookup throws IllegalStateException when its id is missing from source or the
     * view has another class; the fragment fields written here must be visible from this package.
     */
    public FavoriteListFragment_ViewBinding(FavoriteListFragment fragment, View source) {
        this.fragment = fragment;
        fragment.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
        fragment.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        fragment.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
        fragment.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
        fragment.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
        fragment.emptyHolder = Utils.findRequiredViewAsType(source, R.id.emptyHolder, "field 'emptyHolder'", FrameLayout.class);
        // R.id.recycler must hold a RecyclerListView here, as in the cart goods list.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerListView.class);
    }

    @Override
    public void unbind() {
        FavoriteListFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.backButton = null;
        fragment.titleTextView = null;
        fragment.rightButtonHolder = null;
        fragment.rightIcon = null;
        fragment.holder = null;
        fragment.emptyHolder = null;
        // This last clear matches the last binding, leaving none of the seven fields still
        // pointing at a view.
        fragment.recyclerView = null;
    }
}

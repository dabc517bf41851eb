/*
 * Connects MarketplaceAppFragment's annotated view fields to views in an inflated layout and
 * clears them again. The constructor looks up each required id in the source view and assigns it
 * to the target's fields; unbind nulls them all and can run only once per binding.
 */
package com.selmenia.sosedionline.gdk.ui.screens;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class MarketplaceAppFragment_ViewBinding implements Unbinder {
    private MarketplaceAppFragment target;

    public MarketplaceAppFragment_ViewBinding(MarketplaceAppFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted name identifies the field in that error.
        target.pager = Utils.findRequiredViewAsType(source, R.id.fragment_pager, "field 'pager'", ViewPager.class);
        target.tabHomeButton = Utils.findRequiredViewAsType(source, R.id.tabHomeButton, "field 'tabHomeButton'", FrameLayout.class);
        target.tabHomeButtonIcon = Utils.findRequiredViewAsType(source, R.id.tabHomeButtonIcon, "field 'tabHomeButtonIcon'", ImageView.class);
        target.tabCartButton = Utils.findRequiredViewAsType(source, R.id.tabCartButton, "field 'tabCartButton'", FrameLayout.class);
        target.tabCartButtonIcon = Utils.findRequiredViewAsType(source, R.id.tabCartButtonIcon, "field 'tabCartButtonIcon'", ImageView.class);
        target.tabFavoriteButton = Utils.findRequiredViewAsType(source, R.id.tabFavoriteButton, "field 'tabFavoriteButton'", FrameLayout.class);
        target.tabFavoriteButtonIcon = Utils.findRequiredViewAsType(source, R.id.tabFavoriteButtonIcon, "field 'tabFavoriteButtonIcon'", ImageView.class);
        target.tabSearchButton = Utils.findRequiredViewAsType(source, R.id.tabSearchButton, "field 'tabSearchButton'", FrameLayout.class);
        target.tabSearchButtonIcon = Utils.findRequiredViewAsType(source, R.id.tabSearchButtonIcon, "field 'tabSearchButtonIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        MarketplaceAppFragment target = this.target;
        // A second unbind throws, since the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's getters and null checks throw until a new bind assigns the
        // fields again.
        target.pager = null;
        target.tabHomeButton = null;
        target.tabHomeButtonIcon = null;
        target.tabCartButton = null;
        target.tabCartButtonIcon = null;
        target.tabFavoriteButton = null;
        target.tabFavoriteButtonIcon = null;
        target.tabSearchButton = null;
        target.tabSearchButtonIcon = null;
    }
}

/*
 * Binds ReviewHeaderCell's two views from the root view by id and type, and nulls them on unbind.
 * A missing id or wrong view type fails binding.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.gdk.ui.components.exactRatingBar.ExactRatingBar;

public final class ReviewHeaderCell_ViewBinding implements Unbinder {
    private ReviewHeaderCell target;

    public ReviewHeaderCell_ViewBinding(ReviewHeaderCell target, View view) {
        this.target = target;
        target.totalRatingBar = Utils.findRequiredViewAsType(view, R.id.totalRatingBar, "field 'totalRatingBar'", ExactRatingBar.class);
        target.totalRatingString = Utils.findRequiredViewAsType(view, R.id.totalRatingString, "field 'totalRatingString'", TextView.class);
    }

    @Override
    public void unbind() {
        ReviewHeaderCell target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalRatingBar = null;
        target.totalRatingString = null;
    }
}

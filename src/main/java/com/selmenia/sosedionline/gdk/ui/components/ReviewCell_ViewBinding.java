/*
 * Binds ReviewCell's six view fields by looking up each id in the root view and casting it to the
 * field's type; unbind nulls them again. A missing id or a mismatched view type makes the
 * constructor fail, so the layout must keep every id the cell declares.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.gdk.ui.components.exactRatingBar.ExactRatingBar;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ReviewCell_ViewBinding implements Unbinder {
    /**
     * Holds the bound cell until unbind. Clearing it marks the bindings as released.
     */
    private ReviewCell target;

    public ReviewCell_ViewBinding(ReviewCell target, View view) {
        this.target = target;
        target.avatarImageView = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatarImageView'", CircleImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(view, R.id.name, "field 'nameTextView'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(view, R.id.rating_bar, "field 'ratingBar'", ExactRatingBar.class);
        target.dateTextView = Utils.findRequiredViewAsType(view, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(view, R.id.statusTextView, "field 'statusTextView'", TextView.class);
        // After the constructor returns, every field the cell reads in bindReview is non-null.
        target.messageTextView = Utils.findRequiredViewAsType(view, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ReviewCell target = this.target;
        // A second unbind throws here, since the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarImageView = null;
        target.nameTextView = null;
        target.ratingBar = null;
        target.dateTextView = null;
        target.statusTextView = null;
        target.messageTextView = null;
    }
}

/*
 * Binds and unbinds ProfileCell's nine view fields. The constructor looks up each id in the given
 * root view, casts the view to the field's type and stores it on the target; unbind later nulls
 * them all. Lookup fails if an id is absent or has a different view type, so the layout and the
 * @BindView ids must stay in step.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCell_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind clears it, so a second unbind is detected.
     */
    private ProfileCell target;

    /**
     * The quoted string names the field in the error raised when a required view is missing.
     */
    public ProfileCell_ViewBinding(ProfileCell target, View view) {
        this.target = target;
        target.purchasesCountTextView = Utils.findRequiredViewAsType(view, R.id.purchasesCountTextView, "field 'purchasesCountTextView'", TextView.class);
        target.ratingCountTextView = Utils.findRequiredViewAsType(view, R.id.ratingCountTextView, "field 'ratingCountTextView'", TextView.class);
        target.reviewsCountValue = Utils.findRequiredViewAsType(view, R.id.reviewsCountValue, "field 'reviewsCountValue'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(view, R.id.status_text_view, "field 'statusTextView'", TextView.class);
        target.avatarImageView = Utils.findRequiredViewAsType(view, R.id.avatar_image_view, "field 'avatarImageView'", CircleImageView.class);
        target.firstNameTextView = Utils.findRequiredViewAsType(view, R.id.first_name_text_view, "field 'firstNameTextView'", TextView.class);
        target.innValueTextView = Utils.findRequiredViewAsType(view, R.id.innValue, "field 'innValueTextView'", TextView.class);
        target.ogrnValueTextView = Utils.findRequiredViewAsType(view, R.id.ogrnValue, "field 'ogrnValueTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(view, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileCell target = this.target;
        // A repeated unbind throws here rather than nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.purchasesCountTextView = null;
        target.ratingCountTextView = null;
        target.reviewsCountValue = null;
        target.statusTextView = null;
        target.avatarImageView = null;
        target.firstNameTextView = null;
        target.innValueTextView = null;
        target.ogrnValueTextView = null;
        target.descriptionTextView = null;
    }
}

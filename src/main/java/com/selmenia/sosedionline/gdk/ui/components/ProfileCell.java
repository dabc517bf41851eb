/*
 * Shows a market seller's profile header. bindItem copies the order, rating and review counts,
 * full name, INN, OGRN and description from a MarketSeller into text views, then loads the avatar
 * thumbnail with Glide. ProfileCell_ViewBinding fills the view fields from the layout that
 * getLayoutRes names, so binding has to happen before bindItem or any getter runs. Reading a field
 * that is still null, either before binding or after unbind clears it, throws
 * UninitializedPropertyAccessException naming that field. The setters replace a field directly,
 * with no check.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.gdk.api.model.MarketSeller;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Its view fields are public and non-final because ProfileCell_ViewBinding writes them from
 * outside the class.
 */
public final class ProfileCell extends BaseItemView {
    @BindView(R.id.purchasesCountTextView) public TextView purchasesCountTextView;
    @BindView(R.id.ratingCountTextView) public TextView ratingCountTextView;
    @BindView(R.id.reviewsCountValue) public TextView reviewsCountValue;
    @BindView(R.id.status_text_view) public TextView statusTextView;
    @BindView(R.id.avatar_image_view) public CircleImageView avatarImageView;
    @BindView(R.id.first_name_text_view) public TextView firstNameTextView;
    @BindView(R.id.innValue) public TextView innValueTextView;
    @BindView(R.id.ogrnValue) public TextView ogrnValueTextView;
    @BindView(R.id.descriptionTextView) public TextView descriptionTextView;

    /**
     * Hands the base class a layout that must contain every id listed on the fields above, or
     * binding fails.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.gdk_profile_header_cell;
    }

    public ProfileCell(Context context) {
        super(context);
    }

    /**
     * Fills the views in a fixed order, one MarketSeller getter per view. The three count fields
     * fall back to "0", so a null getOrderCount() shows 0 purchases rather than a blank label.
     * item must not be null, because each of its getters is called without a check.
     */
    public final void bindItem(MarketSeller item) {
        String avatar;
        TextView textView = this.purchasesCountTextView;
        // Fails at once with the field name if the cell is unbound, instead of a bare
        // NullPointerException at setText.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchasesCountTextView");
        }

        // The model already returns a String, which is shown as is; for example, "12" becomes the
        // purchases label text.
        String text = item.getOrderCount();
        if (text == null) {
            text = "0";
        }

        textView.setText(text);
        textView = this.ratingCountTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingCountTextView");
        }

        text = item.getRating();
        if (text == null) {
            text = "0";
        }

        textView.setText(text);
        textView = this.reviewsCountValue;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reviewsCountValue");
        }

        text = item.getReviewCount();
        if (text == null) {
            text = "0";
        }

        textView.setText(text);
        textView = this.firstNameTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstNameTextView");
        }

        // The text fields fall back to "", so a null value clears any text left over from an
        // earlier bindItem call.
        text = item.getFullName();
        if (text == null) {
            text = "";
        }

        textView.setText(text);
        textView = this.innValueTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("innValueTextView");
        }

        text = item.getInn();
        if (text == null) {
            text = "";
        }

        textView.setText(text);
        textView = this.ogrnValueTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ogrnValueTextView");
        }

        text = item.getOgrn();
        if (text == null) {
            text = "";
        }

        textView.setText(text);
        textView = this.descriptionTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
        }

        text = item.getAbout();
        if (text == null) {
            text = "";
        }

        textView.setText(text);
        // The avatar is requested only when a thumb path exists.
        avatar = item.getAvatarThumb();
        if (avatar != null) {
            // The thumb path is appended to the base string returned by ServerUrl.rest, and Glide
            // fetches the image and sets it into the circular view once the load finishes.
            RequestBuilder<Drawable> request = Glide.with(this.getContext())
                    .load(ServerUrl.rest("https://market.example") + item.getAvatarThumb());
            CircleImageView avatarView = this.avatarImageView;
            if (avatarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("avatarImageView");
            }
            request.into((ImageView) avatarView);
        }
    }

    /**
     * Each getter returns its bound view or throws with the field name; for example,
     * getAvatarImageView after unbind throws, because unbind nulls the field.
     */
    public final CircleImageView getAvatarImageView() {
        CircleImageView avatarView = this.avatarImageView;
        if (avatarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("avatarImageView");
        }
        return avatarView;
    }

    public final TextView getDescriptionTextView() {
        TextView textView = this.descriptionTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
        }
        return textView;
    }

    public final TextView getFirstNameTextView() {
        TextView textView = this.firstNameTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstNameTextView");
        }
        return textView;
    }

    public final TextView getInnValueTextView() {
        TextView textView = this.innValueTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("innValueTextView");
        }
        return textView;
    }

    public final TextView getOgrnValueTextView() {
        TextView textView = this.ogrnValueTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ogrnValueTextView");
        }
        return textView;
    }

    public final TextView getPurchasesCountTextView() {
        TextView textView = this.purchasesCountTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchasesCountTextView");
        }
        return textView;
    }

    public final TextView getRatingCountTextView() {
        TextView textView = this.ratingCountTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingCountTextView");
        }
        return textView;
    }

    public final TextView getReviewsCountValue() {
        TextView textView = this.reviewsCountValue;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reviewsCountValue");
        }
        return textView;
    }

    public final TextView getStatusTextView() {
        TextView textView = this.statusTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusTextView");
        }
        return textView;
    }

    /**
     * A setter may also store null, and the matching getter and bindItem step then throw on their
     * next use.
     */
    public final void setAvatarImageView(CircleImageView avatarImageView) {
        this.avatarImageView = avatarImageView;
    }

    public final void setDescriptionTextView(TextView descriptionTextView) {
        this.descriptionTextView = descriptionTextView;
    }

    public final void setFirstNameTextView(TextView firstNameTextView) {
        this.firstNameTextView = firstNameTextView;
    }

    public final void setInnValueTextView(TextView innValueTextView) {
        this.innValueTextView = innValueTextView;
    }

    public final void setOgrnValueTextView(TextView ogrnValueTextView) {
        this.ogrnValueTextView = ogrnValueTextView;
    }

    public final void setPurchasesCountTextView(TextView purchasesCountTextView) {
        this.purchasesCountTextView = purchasesCountTextView;
    }

    public final void setRatingCountTextView(TextView ratingCountTextView) {
        this.ratingCountTextView = ratingCountTextView;
    }

    public final void setReviewsCountValue(TextView reviewsCountValue) {
        this.reviewsCountValue = reviewsCountValue;
    }

    public final void setStatusTextView(TextView statusTextView) {
        this.statusTextView = statusTextView;
    }
}

/*
 * Shows one review row. bindReview takes already formatted values, loads or resets the avatar with
 * Glide, and writes the name, star rating, date, status and message into views.
 * ReviewCell_ViewBinding injects those views from the layout that getLayoutRes names. Binding must
 * come first: any access to a still-null field throws UninitializedPropertyAccessException naming
 * it. The setters swap a field without checks.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.gdk.ui.components.exactRatingBar.ExactRatingBar;
import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Its view fields are public so that ReviewCell_ViewBinding can assign and clear them.
 */
public final class ReviewCell extends BaseItemView {
    @BindView(R.id.avatar) public CircleImageView avatarImageView;
    @BindView(R.id.name) public TextView nameTextView;
    @BindView(R.id.rating_bar) public ExactRatingBar ratingBar;
    @BindView(R.id.dateTextView) public TextView dateTextView;
    @BindView(R.id.statusTextView) public TextView statusTextView;
    @BindView(R.id.messageTextView) public TextView messageTextView;

    @Override
    public int getLayoutRes() {
        return R.layout.gdk_reviews_cell;
    }

    public ReviewCell(Context context) {
        super(context);
    }

    /**
     * imageURL must be non-null, because its length is read first. The other strings go straight
     * to setText, and rating reaches setStar unchanged, with no clamping here, unlike
     * ReviewHeaderCell.
     */
    public final void bindReview(String imageURL, String name, float rating, String formattedDate, String status, String messageText) {
        // An empty imageURL cancels any pending load and shows the default empty avatar, so a
        // recycled row does not keep another reviewer's picture.
        if (imageURL.length() > 0) {
            // Glide.with(this) ties the request to this view, and the relative path is appended to
            // the base string from ServerUrl.rest.
            Glide.with(this)
                    .load(ServerUrl.rest("https://market.example") + imageURL)
                    .into(getAvatarImageView());
        } else {
            // Clearing first cancels any pending load that could otherwise replace the empty icon
            // when it finished.
            Glide.with(this).clear(getAvatarImageView());
            getAvatarImageView().setImageResource(R.drawable.ic_empty_avatar);
        }

        TextView textView = this.nameTextView;
        // Fails with the field name if the cell is unbound or was unbound.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameTextView");
        }

        textView.setText(name);
        ExactRatingBar bar = this.ratingBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingBar");
        }

        // Passes the raw value; any range limits are left to ExactRatingBar.
        bar.setStar(rating);
        textView = this.dateTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
        }

        textView.setText(formattedDate);
        textView = this.statusTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusTextView");
        }

        textView.setText(status);
        textView = this.messageTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageTextView");
        }

        textView.setText(messageText);
    }

    /**
     * bindReview reads the avatar through this getter, so an unbound cell fails at its first Glide
     * step.
     */
    public final CircleImageView getAvatarImageView() {
        CircleImageView avatarView = this.avatarImageView;
        if (avatarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("avatarImageView");
        }
        return avatarView;
    }

    public final TextView getDateTextView() {
        TextView textView = this.dateTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
        }
        return textView;
    }

    public final TextView getMessageTextView() {
        TextView textView = this.messageTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageTextView");
        }
        return textView;
    }

    public final TextView getNameTextView() {
        TextView textView = this.nameTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameTextView");
        }
        return textView;
    }

    public final ExactRatingBar getRatingBar() {
        ExactRatingBar bar = this.ratingBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingBar");
        }
        return bar;
    }

    public final TextView getStatusTextView() {
        TextView textView = this.statusTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusTextView");
        }
        return textView;
    }

    /**
     * Setters accept null, after which the matching getter and the bindReview step throw.
     */
    public final void setAvatarImageView(CircleImageView avatarImageView) {
        this.avatarImageView = avatarImageView;
    }

    public final void setDateTextView(TextView dateTextView) {
        this.dateTextView = dateTextView;
    }

    public final void setMessageTextView(TextView messageTextView) {
        this.messageTextView = messageTextView;
    }

    public final void setNameTextView(TextView nameTextView) {
        this.nameTextView = nameTextView;
    }

    public final void setRatingBar(ExactRatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    public final void setStatusTextView(TextView statusTextView) {
        this.statusTextView = statusTextView;
    }
}

/*
 * Shows the overall review rating as stars and as text. setTotalRating caps the value at 5 and
 * writes the same number to both views, which ReviewHeaderCell_ViewBinding injects from the layout
 * that getLayoutRes names. A still-null field throws UninitializedPropertyAccessException naming
 * it.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.gdk.ui.components.exactRatingBar.ExactRatingBar;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewHeaderCell extends BaseItemView {
    @BindView(R.id.totalRatingBar) public ExactRatingBar totalRatingBar;
    @BindView(R.id.totalRatingString) public TextView totalRatingString;

    @Override
    public int getLayoutRes() {
        return R.layout.gdk_reviews_header_cell;
    }

    public ReviewHeaderCell(Context context) {
        super(context);
    }

    /**
     * Only the upper bound is enforced: 5.3 becomes 5.0 and shows as "5.0", 4.25 shows as "4.25",
     * and values below zero pass through.
     */
    public final void setTotalRating(float totalRating) {
        float rating = (totalRating >= 5) ? 5f : totalRating;

        ExactRatingBar bar = this.totalRatingBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalRatingBar");
        }

        bar.setStar(rating);
        TextView textView = this.totalRatingString;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalRatingString");
        }

        // String.valueOf on a float always includes a decimal part, so 4 is shown as "4.0".
        textView.setText(String.valueOf(rating));
    }

    public final ExactRatingBar getTotalRatingBar() {
        ExactRatingBar bar = this.totalRatingBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalRatingBar");
        }
        return bar;
    }

    public final TextView getTotalRatingString() {
        TextView textView = this.totalRatingString;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalRatingString");
        }
        return textView;
    }

    public final void setTotalRatingBar(ExactRatingBar totalRatingBar) {
        this.totalRatingBar = totalRatingBar;
    }

    public final void setTotalRatingString(TextView totalRatingString) {
        this.totalRatingString = totalRatingString;
    }
}

/*
 * Renders a rounded product card: an image area on top, a favourite star and a check mark pinned
 * to its upper corners, and below the image a title plus a bold price with a greyed subtitle
 * beside it. The constructor builds the whole view tree once. bind then fills it for one item and
 * may be called again to reuse the card for another. The only state carried between the two is
 * itemId, which bind stores so that a tap on the favourite star reports the item currently shown.
 * Image loading is handed to Glide and completes asynchronously.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.layout.DisplayUtil;
import com.selmenia.sosedionline.layout.LayoutHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProductCard extends CardView {
    private final ImageView imageView;
    private final ImageView favoriteImageView;
    private final ImageView checkImageView;
    private final GradientOverlay overlayView;
    private final TextView titleTextView;
    private final TextView priceTextView;
    private final TextView subtitleTextView;
    /**
     * Set by bind and read when the favourite star is tapped. Before the first bind it is 0, so a
     * tap at that point reports id 0.
     */
    private int itemId;

    /**
     * A frame with the gradient drawable as background and one full-size text view. setTitle
     * updates that text and requests a redraw.
     */
    private static final class GradientOverlay extends FrameLayout {
        private final TextView titleTextView;

        public final void setTitle(String str) {
            TextView textView = titleTextView;
            textView.setText(str);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        public GradientOverlay(Context context) {
            super(context);
            Intrinsics.checkParameterIsNotNull(context, "context");
            this.titleTextView = new TextView(context);
            // Frame layouts skip onDraw by default; clearing that flag lets the overridden onDraw
            // run.
            setWillNotDraw(false);
            setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_gradient));
            addView((View) this.titleTextView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.frameParams(-1, -1));
        }
    }

    public ProductCard(Context context, final Function1<? super Integer, Unit> onFavoriteClickListener) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onFavoriteClickListener, "onFavoriteClickListener");
        this.imageView = new ImageView(context);
        this.favoriteImageView = new ImageView(context);
        this.checkImageView = new ImageView(context);
        this.overlayView = new GradientOverlay(context);
        this.titleTextView = new TextView(context);
        this.priceTextView = new TextView(context);
        this.subtitleTextView = new TextView(context);
        setRadius(DisplayUtil.INSTANCE.dpToPxFloat((float) 8));
        // This placeholder stays visible until bind loads a real image.
        this.imageView.setImageDrawable(context.getDrawable(R.drawable.bg_unavailable));
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView((View) this.imageView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.frameParams(-1, 120));
        this.favoriteImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_star));
        // Colour -1 is opaque white, which tints the star so it shows over the photo.
        this.favoriteImageView.setColorFilter(-1);
        // The listener reads itemId at tap time rather than capturing it here. Rebinding the card
        // therefore changes which id is reported without registering a new listener.
        this.favoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onFavoriteClickListener.invoke(ProductCard.this.itemId);
            }
        });
        // Gravity 51 is top-left and 53 below is top-right, placing the star and the check mark in
        // opposite upper corners.
        addView((View) this.favoriteImageView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.frameParamsMargins(20, 20, 51, 14.0f, 14.0f, 0.0f, 0.0f));
        this.checkImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
        addView((View) this.checkImageView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.frameParamsMargins(8, 8, 53, 0.0f, 14.0f, 14.0f, 0.0f));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(DisplayUtil.INSTANCE.dpToPxInt(16), DisplayUtil.INSTANCE.dpToPxInt(16), DisplayUtil.INSTANCE.dpToPxInt(16), DisplayUtil.INSTANCE.dpToPxInt(16));
        // Gravity 80 is bottom. The top margin of 120 repeats the image height given above, which
        // pushes the text block below the picture, so keep the two values in step.
        addView((View) linearLayout, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.frameParamsMargins(-1, -2, 80, 0.0f, 120.0f, 0.0f, 0.0f));
        this.titleTextView.setTextColor(Color.parseColor("#4D5862"));
        this.titleTextView.setTextSize(1, 14.0f);
        linearLayout.addView((View) this.titleTextView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.linearParams(-1, -2));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(0);
        linearLayout.addView((View) linearLayout2, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.linearParams(-1, -2));
        this.priceTextView.setTextColor(Color.parseColor("#4D5862"));
        this.priceTextView.setTextSize(1, 14.0f);
        this.priceTextView.setTypeface(null, 1);
        // The price only wraps its text while the subtitle gets weight 1, so the subtitle fills
        // whatever width the price leaves on the same line.
        linearLayout2.addView((View) this.priceTextView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.linearParamsMargins(-2, -2, 0.0f, 0.0f, 8.0f, 0.0f));
        this.subtitleTextView.setTextColor(Color.parseColor("#98A7B3"));
        this.subtitleTextView.setTextSize(1, 14.0f);
        this.subtitleTextView.setTypeface(null, 1);
        linearLayout2.addView((View) this.subtitleTextView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.linearParamsWeight(-1, -2, 1.0f));
    }

    /**
     * The arguments in order are item id, image path, favourite flag, checked flag, overlay title,
     * title, price and subtitle. A null price still produces text, because StringBuilder appends
     * the word null, giving "null ₽".
     */
    public final void bind(int i, String str, String str2, boolean z, boolean z2, String str3, String str4, String str5) {
        Drawable drawable;
        this.itemId = i;
        // A null image path skips loading and leaves the current image in place.
        if (str != null) {
            com.bumptech.glide.Glide.with(getContext()).load(ServerUrl.rest("https://shop.example").concat(String.valueOf(str))).into(this.imageView);
        }
        // Swapping the drawable on every bind keeps the star in step with the favourite flag when
        // a card is reused.
        this.favoriteImageView.setImageDrawable(getContext().getDrawable(z ? R.drawable.ic_star_filled : R.drawable.ic_fav_star));
        ImageView imageView = this.checkImageView;
        // When the item is unchecked the drawable is cleared rather than the view hidden, so the
        // view keeps its place but draws nothing.
        if (z2) {
            drawable = getContext().getDrawable(R.drawable.ic_check);
        } else {
            drawable = null;
        }
        imageView.setImageDrawable(drawable);
        GradientOverlay overlayView2 = this.overlayView;
        overlayView2.setTitle(str2);
        this.titleTextView.setText(str3);
        TextView priceTextView2 = this.priceTextView;
        StringBuilder sb = new StringBuilder();
        sb.append(str4);
        // The rouble sign is appended after a space, so a price of "250" shows as "250 ₽".
        sb.append(" ₽");
        priceTextView2.setText(sb.toString());
        this.subtitleTextView.setText(str5);
    }
}

/*
 * Binds 36 views from a goods detail layout into fields of a GoodsDetailFragment and releases them
 * on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * IllegalStateException when the id is missing or the view is not of the requested class, so the
 * layout must contain every id listed here. The fragment's view fields are set only between
 * construction and unbind. Because the fields are assigned directly, GoodsDetailFragment must
 * declare them with at least package access.
 */
package com.selmenia.sosedionline.gdk.ui.screens.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind and is null afterwards, which is how
   * unbind detects a repeated call.
   */
  private GoodsDetailFragment target;

  /**
   * Lookups run in the order written. If one throws, fields assigned before it stay set on the
   * fragment and later ones stay unset, and no binding object is returned that could unbind them.
   */
  public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
    this.target = target;

    // The four tab buttons are bound as FrameLayouts, so a view under these ids that is not a
    // FrameLayout or a subclass fails the type check.
    target.tabHomeButton = Utils.findRequiredViewAsType(source, R.id.tabHomeButton, "field 'tabHomeButton'", FrameLayout.class);
    target.tabCartButton = Utils.findRequiredViewAsType(source, R.id.tabCartButton, "field 'tabCartButton'", FrameLayout.class);
    target.tabFavoriteButton = Utils.findRequiredViewAsType(source, R.id.tabFavoriteButton, "field 'tabFavoriteButton'", FrameLayout.class);
    target.tabSearchButton = Utils.findRequiredViewAsType(source, R.id.tabSearchButton, "field 'tabSearchButton'", FrameLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    // The favorite button and its image are bound from two separate ids, so both must exist in the
    // layout.
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.favoriteButton, "field 'favoriteButton'", FrameLayout.class);
    target.favoriteImageView = Utils.findRequiredViewAsType(source, R.id.favoriteImageView, "field 'favoriteImageView'", ImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", FrameLayout.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
    // The string argument only labels the field in the exception message. For example, a layout
    // without R.id.discount makes the constructor throw with an error that mentions field
    // 'discountTextView'.
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountTextView'", TextView.class);
    target.pagerValueTextView = Utils.findRequiredViewAsType(source, R.id.pagerValue, "field 'pagerValueTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTextView'", TextView.class);
    target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPriceTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    // These cart controls and the fixed* ones further down use distinct ids. The layout has to
    // hold both sets, and each set is bound to its own fields.
    target.cartMinusButton = Utils.findRequiredViewAsType(source, R.id.cartMinusButton, "field 'cartMinusButton'", FrameLayout.class);
    target.cartCountValueTextView = Utils.findRequiredViewAsType(source, R.id.cartCountValue, "field 'cartCountValueTextView'", TextView.class);
    target.cartPlusButton = Utils.findRequiredViewAsType(source, R.id.cartPlusButton, "field 'cartPlusButton'", FrameLayout.class);
    target.cartSummaryPriceTextView = Utils.findRequiredViewAsType(source, R.id.cartSummaryPriceTextView, "field 'cartSummaryPriceTextView'", TextView.class);
    // purchaseButton must be a TextView, while writeButton just below must be a FrameLayout.
    // ReviewsFragment binds its own writeButton as a TextView against a different layout.
    target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchaseButton, "field 'purchaseButton'", TextView.class);
    target.writeButton = Utils.findRequiredViewAsType(source, R.id.writeButton, "field 'writeButton'", FrameLayout.class);
    target.productDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.productDescriptionTextView, "field 'productDescriptionTextView'", TextView.class);
    target.propertiesHolder = Utils.findRequiredViewAsType(source, R.id.propertiesHolder, "field 'propertiesHolder'", LinearLayout.class);
    // The avatar must be a CircleImageView. A plain ImageView under this id fails the
    // type check.
    target.authorAvatar = Utils.findRequiredViewAsType(source, R.id.authorAvatar, "field 'authorAvatar'", CircleImageView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorNameTextView'", TextView.class);
    target.reportButton = Utils.findRequiredViewAsType(source, R.id.reportButton, "field 'reportButton'", TextView.class);
    target.purchasedCountValueTextView = Utils.findRequiredViewAsType(source, R.id.purchasedCountValue, "field 'purchasedCountValueTextView'", TextView.class);
    target.ratingCountValueTextView = Utils.findRequiredViewAsType(source, R.id.ratingCountValue, "field 'ratingCountValueTextView'", TextView.class);
    target.reviewsCountValueTextView = Utils.findRequiredViewAsType(source, R.id.reviewsCountValue, "field 'reviewsCountValueTextView'", TextView.class);
    target.readButton = Utils.findRequiredViewAsType(source, R.id.readButton, "field 'readButton'", TextView.class);
    // The fixed* controls mirror the cart controls above with separate ids and separate fields,
    // and unbind clears both sets.
    target.fixedCartMinusButton = Utils.findRequiredViewAsType(source, R.id.fixedCartMinusButton, "field 'fixedCartMinusButton'", FrameLayout.class);
    target.fixedCartCountValueTextView = Utils.findRequiredViewAsType(source, R.id.fixedCartCountValue, "field 'fixedCartCountValueTextView'", TextView.class);
    target.fixedCartPlusButton = Utils.findRequiredViewAsType(source, R.id.fixedCartPlusButton, "field 'fixedCartPlusButton'", FrameLayout.class);
    target.fixedCartSummaryPriceTextView = Utils.findRequiredViewAsType(source, R.id.fixedCartSummaryPriceTextView, "field 'fixedCartSummaryPriceTextView'", TextView.class);
    target.fixedPurchaseButton = Utils.findRequiredViewAsType(source, R.id.fixedPurchaseButton, "field 'fixedPurchaseButton'", TextView.class);
    target.fixedWriteButton = Utils.findRequiredViewAsType(source, R.id.fixedWriteButton, "field 'fixedWriteButton'", FrameLayout.class);
    // Along with propertiesHolder, this is one of only two views bound as LinearLayout, so its
    // element must be a LinearLayout or a subclass.
    target.profileButton = Utils.findRequiredViewAsType(source, R.id.profileButton, "field 'profileButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // For example, calling unbind twice reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the fragment stops
    // referencing the view tree once unbound.
    target.tabHomeButton = null;
    target.tabCartButton = null;
    target.tabFavoriteButton = null;
    target.tabSearchButton = null;
    target.backButton = null;
    target.favoriteButton = null;
    target.favoriteImageView = null;
    target.shareButton = null;
    target.imagePager = null;
    target.discountTextView = null;
    target.pagerValueTextView = null;
    target.priceTextView = null;
    target.oldPriceTextView = null;
    target.titleTextView = null;
    target.cartMinusButton = null;
    target.cartCountValueTextView = null;
    target.cartPlusButton = null;
    target.cartSummaryPriceTextView = null;
    target.purchaseButton = null;
    target.writeButton = null;
    target.productDescriptionTextView = null;
    target.propertiesHolder = null;
    target.authorAvatar = null;
    target.authorNameTextView = null;
    target.reportButton = null;
    target.purchasedCountValueTextView = null;
    target.ratingCountValueTextView = null;
    target.reviewsCountValueTextView = null;
    target.readButton = null;
    target.fixedCartMinusButton = null;
    target.fixedCartCountValueTextView = null;
    target.fixedCartPlusButton = null;
    target.fixedCartSummaryPriceTextView = null;
    target.fixedPurchaseButton = null;
    target.fixedWriteButton = null;
    target.profileButton = null;
  }
}

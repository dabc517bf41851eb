/*
 * Shows one marketplace advert, taken from the fragment arguments, and lets the user act on it.
 * onCreateView binds the views, fills them from the advert in setupViews and starts a silent
 * seller load. The quantity in count drives both the inline and the fixed totals through
 * showCount. Once loaded, seller is reused by the counts row and by the profile and reviews
 * buttons. The network calls go through ApiClient observables that show progress on subscribe and
 * hide it on dispose; loadSeller does this only when it has a follow-up.
 */
package com.selmenia.sosedionline.gdk.ui.screens.goods

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.selmenia.sosedionline.R
import com.selmenia.sosedionline.data.api.ServerUrl
import com.selmenia.sosedionline.gdk.api.ApiClient
import com.selmenia.sosedionline.gdk.api.model.MarketAdvert
import com.selmenia.sosedionline.gdk.api.model.MarketOrderCreate
import com.selmenia.sosedionline.gdk.api.model.MarketSeller
import com.selmenia.sosedionline.gdk.observable.doOnDispose
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.ui.components.DetailRow
import com.selmenia.sosedionline.gdk.ui.components.dialogs.CartFinishDialog
import com.selmenia.sosedionline.gdk.ui.screens.MarketplaceAppFragment
import com.selmenia.sosedionline.gdk.ui.screens.cart.CartEditFragment
import com.selmenia.sosedionline.layout.LayoutHelper
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.chat.ChatFragment
import com.selmenia.sosedionline.ui.main.MainActivity
import com.selmenia.sosedionline.ui.profile.ComplainDialog
import de.hdodenhof.circleimageview.CircleImageView
import java.math.BigDecimal

/**
 * One advert: its images, prices, description and properties, a quantity picker with the total
 * (inline and in the fixed bar, kept in step), and the seller with its counts. Purchase puts the
 * advert into the cart; write opens a chat with the seller; the seller's profile and reviews open
 * from here.
 */
@SuppressLint("NonConstantResourceId")
class GoodsDetailFragment() : BaseFragment() {

    /**
     * Only the no-argument constructor is used when the system recreates the fragment, so the
     * advert has to travel in the arguments Bundle rather than in a field.
     */
    constructor(item: MarketAdvert) : this() {
        arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
    }

    /** Kept in the arguments, so that the system can recreate the fragment. */
    val item: MarketAdvert by lazy { requireArguments().getSerializable(ARG_ITEM) as MarketAdvert }

    @BindView(R.id.tabHomeButton) lateinit var tabHomeButton: FrameLayout
    @BindView(R.id.tabCartButton) lateinit var tabCartButton: FrameLayout
    @BindView(R.id.tabFavoriteButton) lateinit var tabFavoriteButton: FrameLayout
    @BindView(R.id.tabSearchButton) lateinit var tabSearchButton: FrameLayout
    @BindView(R.id.back) lateinit var backButton: FrameLayout
    @BindView(R.id.favoriteButton) lateinit var favoriteButton: FrameLayout
    @BindView(R.id.favoriteImageView) lateinit var favoriteImageView: ImageView
    @BindView(R.id.shareButton) lateinit var shareButton: FrameLayout
    @BindView(R.id.imagePager) lateinit var imagePager: ViewPager
    @BindView(R.id.discount) lateinit var discountTextView: TextView
    @BindView(R.id.pagerValue) lateinit var pagerValueTextView: TextView
    @BindView(R.id.price) lateinit var priceTextView: TextView
    @BindView(R.id.oldPrice) lateinit var oldPriceTextView: TextView
    @BindView(R.id.title) lateinit var titleTextView: TextView
    @BindView(R.id.cartMinusButton) lateinit var cartMinusButton: FrameLayout
    @BindView(R.id.cartCountValue) lateinit var cartCountValueTextView: TextView
    @BindView(R.id.cartPlusButton) lateinit var cartPlusButton: FrameLayout
    @BindView(R.id.cartSummaryPriceTextView) lateinit var cartSummaryPriceTextView: TextView
    @BindView(R.id.purchaseButton) lateinit var purchaseButton: TextView
    @BindView(R.id.writeButton) lateinit var writeButton: FrameLayout
    @BindView(R.id.productDescriptionTextView) lateinit var productDescriptionTextView: TextView
    @BindView(R.id.propertiesHolder) lateinit var propertiesHolder: LinearLayout
    @BindView(R.id.authorAvatar) lateinit var authorAvatar: CircleImageView
    @BindView(R.id.authorName) lateinit var authorNameTextView: TextView
    @BindView(R.id.reportButton) lateinit var reportButton: TextView
    @BindView(R.id.purchasedCountValue) lateinit var purchasedCountValueTextView: TextView
    @BindView(R.id.ratingCountValue) lateinit var ratingCountValueTextView: TextView
    @BindView(R.id.reviewsCountValue) lateinit var reviewsCountValueTextView: TextView
    @BindView(R.id.readButton) lateinit var readButton: TextView
    @BindView(R.id.fixedCartMinusButton) lateinit var fixedCartMinusButton: FrameLayout
    @BindView(R.id.fixedCartCountValue) lateinit var fixedCartCountValueTextView: TextView
    @BindView(R.id.fixedCartPlusButton) lateinit var fixedCartPlusButton: FrameLayout
    @BindView(R.id.fixedCartSummaryPriceTextView) lateinit var fixedCartSummaryPriceTextView: TextView
    @BindView(R.id.fixedPurchaseButton) lateinit var fixedPurchaseButton: TextView
    @BindView(R.id.fixedWriteButton) lateinit var fixedWriteButton: FrameLayout
    @BindView(R.id.profileButton) lateinit var profileButton: LinearLayout

    /** How many of the advert go into the cart; never below 1. */
    private var count = 1

    /** The advert's author as a seller, once loaded; profile and reviews need it. */
    private var seller: MarketSeller? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_goods_detail, container, false)
        (activity as BaseActivity?)?.component?.inject(this)
        (activity as? MainActivity)?.setTopBarVisible(false)
        // Binding must come before setupViews, which touches the lateinit views; reading any of
        // them before binding throws.
        ButterKnife.bind(this, view)
        setupViews(view.context)
        // A null follow-up loads the seller quietly, without the progress indicator, only to fill
        // the counts.
        loadSeller(null)
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews(context: Context) {
        backButton.setOnClickListener { activity?.onBackPressed() }
        tabHomeButton.setOnClickListener { openTab(0) }
        tabCartButton.setOnClickListener { openTab(1) }
        tabFavoriteButton.setOnClickListener { openTab(2) }
        tabSearchButton.setOnClickListener { openTab(3) }

        // A null image list counts as empty, and entries with a null image are dropped. The pager
        // adapter still shows one placeholder page when the list is empty.
        val images = item.advertImages?.mapNotNull { it.image } ?: emptyList()
        imagePager.adapter = ImagePagerAdapter(images)
        // The page counter shows only when there are two or more images. With no images, 1/0 is
        // set but stays hidden.
        pagerValueTextView.visibility = if (images.size > 1) View.VISIBLE else View.GONE
        pagerValueTextView.text = "1/${images.size}"
        imagePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // ViewPager positions start at 0, so the third page reads 3/N.
                pagerValueTextView.text = "${position + 1}/${images.size}"
            }
        })

        val discount = item.discount
        // A null or zero discount hides the badge; a discount of 15 shows as -15%.
        if (discount != null && discount > 0) {
            discountTextView.text = "-$discount%"
            discountTextView.visibility = View.VISIBLE
        } else {
            discountTextView.visibility = View.GONE
        }
        priceTextView.text = "${item.price ?: ""} ₽"
        if (item.oldPrice.isNullOrEmpty()) {
            oldPriceTextView.visibility = View.GONE
        } else {
            oldPriceTextView.text = "${item.oldPrice} ₽"
            // Adding the strike-through bit with or keeps the text view's other paint flags.
            oldPriceTextView.paintFlags = oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            oldPriceTextView.visibility = View.VISIBLE
        }
        titleTextView.text = item.name ?: ""
        productDescriptionTextView.text = item.description ?: ""

        // The holder is cleared first so that a repeated setup does not pile up rows. Each advert
        // property becomes one full-width DetailRow.
        propertiesHolder.removeAllViews()
        item.advertChars?.forEach { property ->
            propertiesHolder.addView(
                DetailRow(context, property.name, property.value),
                LayoutHelper.linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }

        // The star icon follows item.isFavorite, which toggleFavorite updates in place on the same
        // advert object.
        showFavorite()
        favoriteButton.setOnClickListener { toggleFavorite() }
        shareButton.setOnClickListener { share() }

        // The inline and fixed-bar buttons call the same changeCount, so the two quantities and
        // totals never differ.
        cartMinusButton.setOnClickListener { changeCount(-1) }
        fixedCartMinusButton.setOnClickListener { changeCount(-1) }
        cartPlusButton.setOnClickListener { changeCount(1) }
        fixedCartPlusButton.setOnClickListener { changeCount(1) }
        showCount()
        purchaseButton.setOnClickListener { purchase() }
        fixedPurchaseButton.setOnClickListener { purchase() }
        writeButton.setOnClickListener { writeToSeller() }
        fixedWriteButton.setOnClickListener { writeToSeller() }

        val author = item.author
        authorNameTextView.text = author?.fullName ?: ""
        val avatar = author?.avatarThumb
        if (!avatar.isNullOrEmpty()) {
            Glide.with(context).load(ServerUrl.rest("https://market.example") + avatar).into(authorAvatar)
        }
        // Shows zeros until the seller has loaded; loadSeller calls this again once it has.
        showSellerCounts()
        // Both buttons reuse the seller if it is already loaded. Otherwise they fetch it with
        // progress shown and navigate once it arrives. Without an author they do nothing.
        profileButton.setOnClickListener { loadSeller { navigator.navigateTo(AuthorProfileFragment(it), null) } }
        readButton.setOnClickListener { loadSeller { navigator.navigateTo(ReviewsFragment(it), null) } }
        reportButton.setOnClickListener { report() }
    }

    private fun openTab(index: Int) {
        // Each tab button opens a new marketplace fragment at its tab index, 0 to 3 from home to
        // search.
        navigator.navigateTo(MarketplaceAppFragment(index), null)
    }

    private fun showFavorite() {
        favoriteImageView.setImageResource(if (item.isFavorite) R.drawable.ic_star_filled else R.drawable.ic_fav_star)
    }

    /** Same as on the goods list: removing a favourite clears the flag even when the request fails. */
    private fun toggleFavorite() {
        if (item.isFavorite) {
            ApiClient.getInstance().removeFavorite(item.id)
                .doOnSubscribe { showProgress() }
                .doOnDispose { hideProgress() }
                .subscribe({
                    item.isFavorite = false
                    showFavorite()
                }, {
                    item.isFavorite = false
                    showFavorite()
                })
        } else {
            ApiClient.getInstance().addFavorite(item.id)
                .doOnSubscribe { showProgress() }
                .doOnDispose { hideProgress() }
                .subscribe({
                    item.isFavorite = true
                    showFavorite()
                }, { t: Throwable -> t.printStackTrace() })
        }
    }

    private fun share() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // Shares the name and price as plain text on two lines, for example Chair, then 1200 ₽ on
        // the next line. Null fields become empty.
        intent.putExtra(Intent.EXTRA_TEXT, "${item.name ?: ""}\n${item.price ?: ""} ₽")
        // A chooser with no title lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun changeCount(delta: Int) {
        // Floors the count at 1: minus at 1 keeps 1, and plus at 1 gives 2.
        count = maxOf(1, count + delta)
        showCount()
    }

    @SuppressLint("SetTextI18n")
    private fun showCount() {
        // The total is price times count as a BigDecimal, so decimal prices multiply exactly:
        // "99.90" times 3 gives 299.7 once trailing zeros are stripped. toPlainString keeps 2400
        // from showing as 2.4E+3. A price that does not parse is shown as it is, unmultiplied, and
        // a null price leaves an empty total.
        val total = item.price?.toBigDecimalOrNull()?.multiply(BigDecimal(count))?.stripTrailingZeros()?.toPlainString()
            ?: item.price ?: ""
        cartCountValueTextView.text = count.toString()
        fixedCartCountValueTextView.text = count.toString()
        cartSummaryPriceTextView.text = "$total ₽"
        fixedCartSummaryPriceTextView.text = "$total ₽"
    }

    private fun showSellerCounts() {
        // Copied to a local so the nullable property is read as one value that can be smart-cast.
        val seller = seller
        // Each count falls back to 0 until a seller has loaded.
        purchasedCountValueTextView.text = seller?.orderCount ?: "0"
        ratingCountValueTextView.text = seller?.rating ?: "0"
        reviewsCountValueTextView.text = seller?.reviewCount ?: "0"
    }

    /**
     * Loads the advert's author as a seller once, shows the seller's counts, then hands the seller
     * to [then]. Without an author nothing is loaded.
     */
    private fun loadSeller(then: ((MarketSeller) -> Unit)?) {
        val loaded = seller
        if (loaded != null) {
            then?.invoke(loaded)
            return
        }
        // When the advert has no author id, the method returns here and then is never called, so
        // the profile and reviews buttons do nothing.
        val authorId = item.author?.id ?: return
        ApiClient.getInstance().getSeller(authorId)
            .doOnSubscribe { if (then != null) showProgress() }
            .doOnDispose { if (then != null) hideProgress() }
            .subscribe({
                seller = it
                // The reply may arrive after the view is gone. The counts are drawn only while a
                // view exists, but the seller is kept either way.
                if (view != null) {
                    showSellerCounts()
                }
                then?.invoke(it)
            }, { t: Throwable -> t.printStackTrace() })
    }

    /** Puts the advert with the chosen quantity into the cart, then asks where to go next. */
    private fun purchase() {
        // The cart call takes a list; here it holds just this advert with the chosen count.
        val order = arrayListOf(MarketOrderCreate(item.id, count, false))
        ApiClient.getInstance().saveItems(order)
            .doOnSubscribe { showProgress() }
            .doOnDispose { hideProgress() }
            .subscribe({
                // The fragment may be detached when the reply arrives; in that case no dialog is
                // shown.
                val context = context ?: return@subscribe
                CartFinishDialog(context) { result ->
                    when (result) {
                        CartFinishDialog.getResultGoToCart() -> openTab(1)
                        CartFinishDialog.getResultPurchaseNow() -> openCartOrder()
                    }
                }.show()
            }, { t: Throwable -> t.printStackTrace() })
    }

    /**
     * Opens the order form for the cart order that holds this advert; the cart tab when the cart
     * has none.
     */
    private fun openCartOrder() {
        ApiClient.getInstance().getMarketOrders(null)
            .doOnSubscribe { showProgress() }
            .doOnDispose { hideProgress() }
            .subscribe({ page ->
                val order = page.results?.firstOrNull {
                    // Picks the first order in state 1 whose main item is this advert. Only the
                    // results of the single page returned for a null argument are searched.
                    it.state == 1 && it.findFirstUnfinishedItem()?.advert?.id == item.id
                }
                // When no order matches, or when the lookup fails (see the error handler below),
                // the user is sent to the cart tab.
                if (order != null) {
                    navigator.navigateTo(CartEditFragment(order), null)
                } else {
                    openTab(1)
                }
            }, { openTab(1) })
    }

    private fun writeToSeller() {
        val authorId = item.author?.id ?: return
        // The author id is widened to Long for getChat, and the returned chat opens in
        // ChatFragment.
        ApiClient.getInstance().getChat(authorId.toLong())
            .doOnSubscribe { showProgress() }
            .doOnDispose { hideProgress() }
            .subscribe({ chat ->
                navigator.navigateTo(ChatFragment.newInstanceForChat(chat), null)
            }, { t: Throwable -> t.printStackTrace() })
    }

    private fun report() {
        val context = context ?: return
        val authorId = item.author?.id ?: return
        // The dialog hands back the complaint text, which is sent against the author. A toast
        // confirms success; a failure only logs the error.
        ComplainDialog(context) { text ->
            ApiClient.getInstance().reportUser(text, authorId.toLong())
                .doOnSubscribe { showProgress() }
                .doOnDispose { hideProgress() }
                .subscribe({ makeCenteredToast(R.string.gdk_report_sent) }, { t: Throwable -> t.printStackTrace() })
        }.show()
    }

    /** One page per image; an advert without images shows the "unavailable" picture. */
    private class ImagePagerAdapter(private val images: List<String>) : PagerAdapter() {

        /**
         * The count is at least 1 so that page 0 exists; instantiateItem then finds no image at
         * index 0 and uses the drawable.
         */
        override fun getCount(): Int = maxOf(1, images.size)

        /**
         * The page key returned by instantiateItem is the ImageView itself, so an identity
         * comparison matches a page to its view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val image = images.getOrNull(position)
            if (image != null) {
                Glide.with(container.context).load(ServerUrl.rest("https://shop.example") + image).into(imageView)
            } else {
                imageView.setImageResource(R.drawable.bg_unavailable)
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view that instantiateItem added, so the pager's children stay
            // limited to the pages it holds.
            container.removeView(`object` as View)
        }
    }

    private companion object {
        /**
         * The Bundle key under which the advert is stored and read back.
         */
        const val ARG_ITEM = "item"
    }
}

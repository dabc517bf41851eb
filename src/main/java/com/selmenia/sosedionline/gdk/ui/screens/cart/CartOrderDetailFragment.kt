/*
 * Shows one marketplace order: its number and status, the price and count of the first unfinished
 * item, the total, the comment, the buyer's name, address and phone, and one row per additional
 * service. The order is read from the fragment arguments. onCreateView inflates the layout, binds
 * the views and then fills them through setupViews. The right header button opens and closes an
 * overlay menu whose two entries load the advert from the API and open either its detail screen or
 * its author's seller profile. isModalVisible tracks whether that menu is open, and hideModal puts
 * the header back.
 */
package com.selmenia.sosedionline.gdk.ui.screens.cart

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.selmenia.sosedionline.R
import com.selmenia.sosedionline.layout.LayoutHelper
import com.selmenia.sosedionline.gdk.api.ApiClient
import com.selmenia.sosedionline.gdk.api.model.MarketOrder
import com.selmenia.sosedionline.gdk.observable.doAfterTerminate
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.ui.components.MarketplaceCartItem
import com.selmenia.sosedionline.gdk.ui.screens.MarketplaceAppFragment
import com.selmenia.sosedionline.gdk.ui.screens.goods.AuthorProfileFragment
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsDetailFragment
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsListFragment
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.main.MainActivity

@SuppressLint("NonConstantResourceId")
class CartOrderDetailFragment() : BaseFragment() {

    /**
     * Stores the order in the arguments bundle under ARG_ORDER. The no-argument constructor stays
     * available so the system can recreate the fragment, and the lazy order property reads the
     * order back from the same key.
     */
    constructor(order: MarketOrder) : this() {
        arguments = Bundle().apply { putSerializable(ARG_ORDER, order) }
    }

    /** Kept in the arguments, so that the system can recreate the fragment. */
    private val order: MarketOrder by lazy { requireArguments().getSerializable(ARG_ORDER) as MarketOrder }

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    /**
     * Tapping this holder opens or closes the overlay menu, and rightIcon switches between the
     * more and close drawables to match.
     */
    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    @BindView(R.id.servicePriceTextView)
    lateinit var servicePriceTextView: TextView

    @BindView(R.id.serviceCountTextView)
    lateinit var serviceCountTextView: TextView

    @BindView(R.id.serviceNameTextView)
    lateinit var serviceNameTextView: TextView

    @BindView(R.id.additionalServices)
    lateinit var additionalServicesLinearLayout: LinearLayout

    @BindView(R.id.summaryTextView)
    lateinit var summaryTextView: TextView

    @BindView(R.id.commentTextView)
    lateinit var commentTextView: TextView

    @BindView(R.id.nameTextView)
    lateinit var nameTextView: TextView

    @BindView(R.id.addressTextView)
    lateinit var addressTextView: TextView

    @BindView(R.id.phoneNumberTextView)
    lateinit var phoneNumberTextView: TextView

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    /**
     * Container for the overlay menu entries. It is filled by toggleMenu and emptied by hideModal.
     */
    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    /**
     * Shown only while the menu is open. Tapping it closes the menu.
     */
    @BindView(R.id.modalBackground)
    lateinit var modalBackground: FrameLayout

    /**
     * Set to true when toggleMenu opens the menu. Cleared by toggleMenu's closing path and by
     * hideModal, so closing from the background or from a menu entry keeps it in step.
     */
    private var isModalVisible = false

    @BindView(R.id.tabHomeButton)
    lateinit var tabHomeButton: FrameLayout

    @BindView(R.id.tabCartButton)
    lateinit var tabCartButton: FrameLayout

    @BindView(R.id.tabSearchButton)
    lateinit var tabSearchButton: FrameLayout

    @BindView(R.id.tabFavoriteButton)
    lateinit var tabFavoriteButton: FrameLayout

    @BindView(R.id.statusTextView)
    lateinit var statusTextView: TextView

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // Falls back to the application-wide context when the fragment is not attached
        val ctx = context ?: app.core.context.holder.ContextHolder.getContext() ?: return
        // May be null. Each use below handles a null item, and openGoodsDetail and
        // openSellerProfile repeat the same lookup.
        val orderItem = order.findFirstUnfinishedItem()

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        rightIcon.setImageResource(R.drawable.ic_more)
        rightButtonHolder.setOnClickListener {
            toggleMenu()
        }

        titleTextView.text = "Заказ #${order.id}"
        statusTextView.text = order.status ?: ""

        // A price of 500 shows as "500 ₽". With no item the text is just " ₽".
        servicePriceTextView.text = "${orderItem?.price ?: ""} ₽"

        serviceCountTextView.text = "x${orderItem?.quantity ?: 0}"

        // The count is hidden when there is no item or the quantity is exactly 1. A quantity of 3
        // shows "x3".
        if (orderItem == null || orderItem.quantity == 1) {
            serviceCountTextView.visibility = View.GONE
        } else {
            serviceCountTextView.visibility = View.VISIBLE
        }

        summaryTextView.text = "${order.price} ₽"

        commentTextView.text = order.description ?: ""

        nameTextView.text = order.userName

        addressTextView.text = order.fullAddress

        phoneNumberTextView.text = order.phone ?: ""

        // Cleared first, so a repeated call does not stack duplicate rows.
        additionalServicesLinearLayout.removeAllViews()

        // Only items flagged isAdditional become rows. Each row shows the advert name, which may
        // be null, and the item price.
        order.items.forEach {
            if (it.isAdditional) {
                val item = MarketplaceCartItem.CartAdditionalItem(ctx)
                item.bindDetails(it.advert?.name, it.price)
                additionalServicesLinearLayout.addView(
                    item,
                    LayoutHelper.linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                Log.e("ADDITIONAL", it.toString())
            }
        }

        modalBackground.setOnClickListener {
            hideModal(null)
        }

        // Tab indices are passed to MarketplaceAppFragment as home 0, cart 1, favorite 2 and
        // search 3. This order differs from the order in which the buttons are declared.
        tabHomeButton.setOnClickListener {
            switchTab(0)
        }

        tabCartButton.setOnClickListener {
            switchTab(1)
        }

        tabFavoriteButton.setOnClickListener {
            switchTab(2)
        }

        tabSearchButton.setOnClickListener {
            switchTab(3)
        }
    }

    private fun toggleMenu() {
        // Done before the open or close branch, so both paths start from an empty holder.
        holder.removeAllViews()
        val drawableClose = context!!.getDrawable(R.drawable.ic_close_dark)
        if (isModalVisible) {
            isModalVisible = false
            hideModal(null)
            return
        } else {
            isModalVisible = true
        }
        // Opening shows the background, swaps the icon to close and replaces the title with the
        // menu title in upper case, using the default locale.
        modalBackground.visibility = View.VISIBLE
        rightIcon.setImageDrawable(drawableClose)
        titleTextView.text = context!!.getString(R.string.cart_additional_title).toUpperCase()

        val goToAdvView = GoodsListFragment.FilterItemView(context!!)
        goToAdvView.bind(
            false,
            context!!.getString(R.string.go_to_adv),
            true,
            R.drawable.ic_adv_detail
        )
        // Each entry closes the menu before it starts its network request, so the overlay is gone
        // while the progress indicator shows.
        goToAdvView.setOnClickListener {
            hideModal(goToAdvView)
            openGoodsDetail()
        }
        holder.addView(
            goToAdvView,
            LayoutHelper.linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        val goToProfileView = GoodsListFragment.FilterItemView(context!!)
        goToProfileView.setOnClickListener {
            hideModal(goToProfileView)
            openSellerProfile()
        }
        goToProfileView.bind(
            false,
            context!!.getString(R.string.go_to_profile),
            true,
            R.drawable.ic_author_detail
        )
        holder.addView(
            goToProfileView,
            LayoutHelper.linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        val view = inflater.inflate(
            R.layout.gdk_screen_marketplace_order_detail,
            parent,
            false
        )

        (activity as BaseActivity?)?.component?.inject(this)

        (activity as? MainActivity)?.setTopBarVisible(false)

        // Must run before setupViews. Otherwise the lateinit view fields are unset and the first
        // access throws.
        ButterKnife.bind(this, view)

        setupViews()

        return view
    }

    fun openSellerProfile() {
        // Returns quietly with no item or no advert id. The profile is reached in two steps: the
        // advert, then its author's seller profile.
        val orderItem = order.findFirstUnfinishedItem() ?: return
        // The seller request starts only after the advert arrives, because the author id comes
        // from the loaded advert. Each request shows and hides progress on its own. If the advert
        // has no author id, the chain stops after the first request without navigating.
        orderItem.advert?.id?.let { advertId ->
            ApiClient.getInstance().getMarketAdvert(advertId)
                .doOnSubscribe {
                    showProgress()
                }
                .doAfterTerminate {
                    hideProgress()
                }
                .subscribe {
                    val apiClient = ApiClient.getInstance()
                    it.author?.id?.let { authorId ->
                        apiClient.getSeller(authorId)
                            .doOnSubscribe {
                                showProgress()
                            }
                            .doAfterTerminate {
                                hideProgress()
                            }
                            .subscribe {
                                navigator.navigateTo(AuthorProfileFragment(it), null)
                            }
                    }
                }
        }
    }

    /**
     * Loads the full advert by id and opens its detail screen. Returns quietly when there is no
     * item or no advert id.
     */
    fun openGoodsDetail() {
        val orderItem = order.findFirstUnfinishedItem() ?: return
        orderItem.advert?.id?.let { advertId ->
            ApiClient.getInstance().getMarketAdvert(advertId)
                .doOnSubscribe {
                    showProgress()
                }
                .doAfterTerminate {
                    hideProgress()
                }
                .subscribe {
                    navigator.navigateTo(GoodsDetailFragment(it), null)
                }
        }
    }

    /**
     * Undoes everything toggleMenu changed: it clears the flag and the rows, restores the more
     * icon and the order title, and hides the background.
     */
    fun hideModal(goToAdvView: View?) {
        isModalVisible = false
        holder.removeAllViews()
        rightIcon.setImageDrawable(context!!.getDrawable(R.drawable.ic_more))
        titleTextView.text = "Заказ #${order.id}"
        modalBackground.visibility = View.GONE
    }

    /**
     * Pushes a new MarketplaceAppFragment opened at the given tab rather than going back.
     */
    private fun switchTab(index: Int) {
        navigator.navigateTo(MarketplaceAppFragment(index), null)
    }

    private companion object {
        /**
         * Key shared by the secondary constructor and the lazy order property.
         */
        const val ARG_ORDER = "order"
    }
}

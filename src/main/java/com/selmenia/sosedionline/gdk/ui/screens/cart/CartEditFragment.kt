/*
 * Shows one marketplace order for editing and sends the edited delivery details back to the
 * server. onCreateView inflates the layout, binds the views and then calls setupViews, which fills
 * the header, price and extra-service rows from the order held in the arguments. The right header
 * button opens a panel that shares additionalPanelOpen, holder, modalBackground, rightIcon and the
 * title with closeAdditionalPanel. Each panel entry loads the advert of the first unfinished item,
 * and the author entry then loads its seller. Every network call shows progress when it is
 * subscribed and hides it when it is disposed.
 */
package com.selmenia.sosedionline.gdk.ui.screens.cart

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.context.holder.ContextHolder
import butterknife.BindView
import butterknife.ButterKnife
import com.selmenia.sosedionline.R
import com.selmenia.sosedionline.layout.LayoutHelper
import com.selmenia.sosedionline.gdk.api.ApiClient
import com.selmenia.sosedionline.gdk.api.model.MarketOrder
import com.selmenia.sosedionline.gdk.observable.doOnDispose
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.observable.subscribeBy
import com.selmenia.sosedionline.gdk.ui.components.MarketplaceCartItem
import com.selmenia.sosedionline.gdk.ui.components.dialogs.SelectAddressDialog
import com.selmenia.sosedionline.gdk.ui.screens.MarketplaceAppFragment
import com.selmenia.sosedionline.gdk.ui.screens.goods.AuthorProfileFragment
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsDetailFragment
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsListFragment
import com.selmenia.sosedionline.common.PhotoPicker
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.dialogs.AlertDialog
import com.selmenia.sosedionline.ui.home.tickets.add.EditablePhotoAdapter
import com.selmenia.sosedionline.ui.main.MainActivity
import java.io.File
import java.util.Locale

/**
 * The empty primary constructor is the one used when the fragment is recreated, so any state it
 * needs must already be in the arguments bundle.
 */
@SuppressLint("NonConstantResourceId")
class CartEditFragment() : BaseFragment() {

    /**
     * Puts the order into the arguments under ARG_ORDER instead of a field, so the lazy order
     * property can read it back later; MarketOrder must therefore be Serializable.
     */
    constructor(order: MarketOrder) : this() {
        arguments = Bundle().apply { putSerializable(ARG_ORDER, order) }
    }

    /** Kept in the arguments, so that the system can recreate the fragment. */
    private val order: MarketOrder by lazy { requireArguments().getSerializable(ARG_ORDER) as MarketOrder }

    /**
     * Set only in setupViews; addPhoto and removePhoto throw if they run before it is set.
     */
    private lateinit var photoAdapter: EditablePhotoAdapter

    /**
     * Filled by ButterKnife.bind in onCreateView; each id must exist in the inflated layout, and
     * the views are unset until that bind call.
     */
    @BindView(R.id.photo_recycler_view) lateinit var photoRecyclerView: RecyclerView
    @BindView(R.id.back) lateinit var backButton: FrameLayout
    @BindView(R.id.tabHomeButton) lateinit var tabHomeButton: FrameLayout
    @BindView(R.id.tabCartButton) lateinit var tabCartButton: FrameLayout
    @BindView(R.id.tabFavoriteButton) lateinit var tabFavoriteButton: FrameLayout
    @BindView(R.id.tabSearchButton) lateinit var tabSearchButton: FrameLayout


    /**
     * Holder of the right header icon; its click toggles the extra panel, and the icon shows
     * ic_more when the panel is closed and ic_close_dark when it is open.
     */
    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.statusTextView) lateinit var statusTextView: TextView

    @BindView(R.id.servicePriceTextView) lateinit var servicePriceTextView: TextView

    @BindView(R.id.serviceNameTextView) lateinit var serviceNameTextView: TextView

    @BindView(R.id.serviceCountTextView) lateinit var serviceCountTextView: TextView

    @BindView(R.id.summaryTextView) lateinit var summaryTextView: TextView

    @BindView(R.id.nameEditText) lateinit var nameEditText: EditText

    @BindView(R.id.commentEditText) lateinit var commentEditText: EditText

    @BindView(R.id.addressEditText) lateinit var addressEditText: EditText

    @BindView(R.id.houseNumberEditText) lateinit var houseNumberEditText: EditText

    @BindView(R.id.apartmentNumberEditText) lateinit var apartmentNumberEditText: EditText

    @BindView(R.id.phoneNumberEditText) lateinit var phoneNumberEditText: EditText

    @BindView(R.id.purchaseButton) lateinit var purchaseButton: FrameLayout

    @BindView(R.id.additionalServices) lateinit var additionalServicesLinearLayout: LinearLayout

    @BindView(R.id.editAdditionalButton) lateinit var editAdditionalButton: LinearLayout

    /**
     * Receives the two panel entries while the panel is open; it is emptied on every toggle and
     * close.
     */
    @BindView(R.id.expand_elements) lateinit var holder: LinearLayout

    /**
     * Visible only while the panel is open.
     */
    @BindView(R.id.modalBackground) lateinit var modalBackground: FrameLayout

    /**
     * Panel state; toggleAdditionalPanel flips it, and closeAdditionalPanel always resets it to
     * false.
     */
    private var additionalPanelOpen: Boolean = false



    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // Falls back to the application-wide context when the fragment is not attached yet
        val context = context ?: ContextHolder.appContext() ?: return

        // The picker reports each chosen file to addPhoto, which appends it to the adapter.
        val photoPicker = PhotoPicker(
            this::addPhoto,
        )

        // The adapter's first two callbacks start camera or gallery picking with this fragment as
        // host; the third handles removal.
        photoAdapter = EditablePhotoAdapter(
            { photoPicker.pickFromCamera(this) },
            { photoPicker.pickFromGallery(this) },
            this::removePhoto
        )


        photoRecyclerView.adapter = photoAdapter


        // Price and count describe only the first unfinished item. With none, the price reads " ₽"
        // with no amount and the count stays hidden.
        val unfinished = order.findFirstUnfinishedItem()

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        rightIcon.setImageResource(R.drawable.ic_more)
        rightButtonHolder.setOnClickListener {
            toggleAdditionalPanel()
        }

        titleTextView.text = "Заказ #${order.id}"
        statusTextView.text = order.status ?: ""

        servicePriceTextView.text = "${unfinished?.price ?: ""} ₽"
        serviceCountTextView.text = "x${unfinished?.quantity ?: 0}"
        // Quantity 3 shows "x3"; quantity 1 or no item hides the count.
        serviceCountTextView.visibility = if (unfinished != null && unfinished.quantity != 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The total comes from the order's own price, not from summing the items.
        summaryTextView.text = "${order.price} ₽"
        purchaseButton.setOnClickListener { submitOrder() }
        // The street and apartment can be taken from one of the user's addresses.
        addressEditText.setOnClickListener {
            // The dialog fills only the street and apartment, so the house number must still be
            // typed.
            SelectAddressDialog(context) { subscription ->
                addressEditText.setText(subscription.name)
                apartmentNumberEditText.setText(subscription.apartmentNumber)
            }.show()
        }

        // Cleared first so that a second setupViews call, made on each onCreateView, does not add
        // the rows twice.
        additionalServicesLinearLayout.removeAllViews()
        // Only items flagged isAdditional get a row; an item without an advert passes a null name.
        order.items.forEach { item ->
            if (item.isAdditional) {
                val view = MarketplaceCartItem.CartAdditionalItem(context)
                view.bindDetails(item.advert?.name, item.price)
                additionalServicesLinearLayout.addView(view, LayoutHelper.linearParams(MATCH_PARENT, WRAP_CONTENT))
                Log.e("ADDITIONAL", item.toString())
            }
        }

        // Tab indices 0 to 3 each open MarketplaceAppFragment with that index.
        tabHomeButton.setOnClickListener {
            openTab(0)
        }
        tabCartButton.setOnClickListener {
            openTab(1)
        }
        tabFavoriteButton.setOnClickListener {
            openTab(2)
        }
        tabSearchButton.setOnClickListener {
            openTab(3)
        }
    }

    /**
     * Clears the panel entries first, then either closes the panel or rebuilds both entries, so
     * open panels never hold stale views.
     */
    private fun toggleAdditionalPanel() {
        holder.removeAllViews()

        // Requires an attached fragment; context!! throws otherwise.
        val closeIcon = context!!.getDrawable(R.drawable.ic_close_dark)

        if (additionalPanelOpen) {
            additionalPanelOpen = false
            closeAdditionalPanel(null)
        } else {
            additionalPanelOpen = true
            modalBackground.visibility = View.VISIBLE
            rightIcon.setImageDrawable(closeIcon)
            // The title is upper-cased with the device's default locale.
            titleTextView.text = context!!.getString(R.string.cart_additional_title).uppercase(Locale.getDefault())
            val goToAdv = GoodsListFragment.FilterItemView(context!!)
            goToAdv.bind(false, context!!.getString(R.string.go_to_adv), true, R.drawable.ic_adv_detail)
            // The panel closes before navigation starts, so the header is restored while the
            // advert loads.
            goToAdv.setOnClickListener {
                closeAdditionalPanel(goToAdv)
                openGoodsDetail()
            }
            holder.addView(goToAdv, LayoutHelper.linearParams(MATCH_PARENT, WRAP_CONTENT))

            val goToProfile = GoodsListFragment.FilterItemView(context!!)
            goToProfile.setOnClickListener {
                closeAdditionalPanel(goToProfile)
                openAuthorProfile()
            }
            goToProfile.bind(false, context!!.getString(R.string.go_to_profile), true, R.drawable.ic_author_detail)
            holder.addView(goToProfile, LayoutHelper.linearParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

    /**
     * Checks six fields in a fixed order and stops at the first empty one, focusing it and showing
     * its message. Text made only of spaces counts as filled because only isEmpty is tested.
     */
    private fun submitOrder() {
        if (commentEditText.text.isEmpty()) {
            commentEditText.requestFocus()
            (activity as? BaseActivity)?.showMessage(R.string.cartCommentRequired)
            return
        }
        if (nameEditText.text.isEmpty()) {
            nameEditText.requestFocus()
            (activity as? BaseActivity)?.showMessage(R.string.cartNameRequired)
            return
        }
        if (addressEditText.text.isEmpty()) {
            addressEditText.requestFocus()
            (activity as? BaseActivity)?.showMessage(R.string.cartAddressRequired)
            return
        }
        if (houseNumberEditText.text.isEmpty()) {
            houseNumberEditText.requestFocus()
            (activity as? BaseActivity)?.showMessage(R.string.cartHouseNumberRequired)
            return
        }
        if (apartmentNumberEditText.text.isEmpty()) {
            apartmentNumberEditText.requestFocus()
            (activity as? BaseActivity)?.showMessage(R.string.cartApartmentNumberRequired)
            return
        }
        if (phoneNumberEditText.text.isEmpty()) {
            phoneNumberEditText.requestFocus()
            (activity as? BaseActivity)?.showMessage(R.string.cartPhoneNumberRequired)
            return
        }

        // Arguments go in the order id, comment, name, address, phone, house number, apartment,
        // which must match updateMarketOrder's parameters. Progress shows on subscribe and hides
        // on dispose.
        doOnDispose(
            doOnSubscribe(ApiClient.getInstance().updateMarketOrder(order.id, commentEditText.text.toString(), nameEditText.text.toString(), addressEditText.text.toString(), phoneNumberEditText.text.toString(), houseNumberEditText.text.toString(), apartmentNumberEditText.text.toString()), { showProgress() }), { hideProgress() })
            .subscribeBy({
                        // On success this opens marketplace tab 1, the same one the cart tab
                        // button opens, then shows a dialog only if the fragment still has a
                        // context. Errors are only logged.
                        navigator.navigateTo(MarketplaceAppFragment(1), null)
                        context?.let {
                            AlertDialog(it,"Статус заказа изменен.").show()
                        }
            }, { Log.e("ERROR", it.localizedMessage ?: "", it) })
    }

    /**
     * A new MarketplaceAppFragment is created on every call.
     */
    private fun openTab(index: Int) {
        navigator.navigateTo(MarketplaceAppFragment(index), null)
    }

    /**
     * The order of steps matters: inflate, inject, hide the top bar, bind views, then setupViews,
     * which reads the bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_order_create, container, false)
        (activity as BaseActivity?)?.component?.inject(this)
        (activity as? MainActivity)?.setTopBarVisible(false)
        ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    /**
     * Makes two chained requests: the advert of the first unfinished item, then the seller for
     * that advert's author. It does nothing when there is no such item, the item has no advert or
     * the advert has no author. Each request has its own show and hide progress pair.
     */
    fun openAuthorProfile() {
        val unfinished = order.findFirstUnfinishedItem()
        if (unfinished != null) {
            val advert = unfinished.advert ?: return
            doOnDispose(doOnSubscribe(ApiClient.getInstance().getMarketAdvert(advert.id)) {
                showProgress()
            }) {
                hideProgress()
            }.subscribe {
                val api = ApiClient.getInstance()
                val author = it.author
                if (author != null) {
                   doOnDispose(doOnSubscribe(api.getSeller(author.id)) {
                            showProgress()
                        }) {
                            hideProgress()
                        }.subscribe {
                                navigator.navigateTo(AuthorProfileFragment(it), null)
                            }
                }
            }
        }
    }

    /**
     * Called by the photo picker with each chosen file.
     */
    fun addPhoto(photo: File) {
        photoAdapter.addPhoto(photo)
    }

    /**
     * Only the position is used; a null position removes nothing.
     */
    fun removePhoto(position: Int?, photo: File?) {
        if (position != null)
            photoAdapter.removePhoto(position)
    }

    /**
     * Loads the advert of the first unfinished item by its id and opens its detail screen; without
     * an item or an advert it does nothing.
     */
    fun openGoodsDetail() {
        val unfinished = order.findFirstUnfinishedItem()
        if (unfinished != null) {
            val advert = unfinished.advert ?: return
            val id = advert.id
            Log.e("ADVERTID", id.toString())
            doOnDispose(doOnSubscribe(ApiClient.getInstance().getMarketAdvert(id)) {
                showProgress()
            }) {
                hideProgress()
            }.subscribe {
                navigator.navigateTo(GoodsDetailFragment(it), null)
            }
        }
    }

    /**
     * Resets the header to the order title and ic_more, empties the panel and hides the
     * background. It needs an attached context, like toggleAdditionalPanel.
     */
    fun closeAdditionalPanel(view: View?) {
        additionalPanelOpen = false
        holder.removeAllViews()
        rightIcon.setImageDrawable(context!!.getDrawable(R.drawable.ic_more))
        titleTextView.text = "Заказ #${order.id}"
        modalBackground.visibility = View.GONE
    }

    /**
     * Bundle key shared by the order constructor and the lazy order property.
     */
    private companion object {
        const val ARG_ORDER = "order"
    }
}

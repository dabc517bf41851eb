/*
 * onCreateView inflates the reviews layout, binds the views, builds the list and starts the first
 * load. The seller travels in the fragment arguments and is read lazily, so the constructor and a
 * system recreation see the same value. Loads and posts go through ApiClient, with progress shown
 * on subscribe and hidden on dispose. A successful post triggers a fresh load.
 */
package com.selmenia.sosedionline.gdk.ui.screens.goods

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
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
import com.selmenia.sosedionline.gdk.api.ApiClient
import com.selmenia.sosedionline.gdk.api.model.MarketReview
import com.selmenia.sosedionline.gdk.api.model.MarketSeller
import com.selmenia.sosedionline.gdk.observable.doOnDispose
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.ui.components.ReviewCell
import com.selmenia.sosedionline.gdk.ui.components.ReviewHeaderCell
import com.selmenia.sosedionline.gdk.ui.components.dialogs.AddReviewDialog
import com.selmenia.sosedionline.gdk.widget.Helper.RecyclerListView
import com.selmenia.sosedionline.gdk.widget.RecyclerKit
import com.selmenia.sosedionline.gdk.widget.SpanLayoutManager
import com.selmenia.sosedionline.layout.LayoutHelper
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.main.MainActivity
import java.util.Locale

/**
 * A seller's reviews: the overall rating first, then one row per review. Write opens a dialog for
 * a new review and reloads the list once it is sent.
 */
@SuppressLint("NonConstantResourceId")
class ReviewsFragment() : BaseFragment() {

    /**
     * Only this constructor stores the seller; with the no-argument one, reading seller throws in
     * requireArguments.
     */
    constructor(seller: MarketSeller) : this() {
        arguments = Bundle().apply { putSerializable(ARG_SELLER, seller) }
    }

    /** Kept in the arguments, so that the system can recreate the fragment. */
    val seller: MarketSeller by lazy { requireArguments().getSerializable(ARG_SELLER) as MarketSeller }

    @BindView(R.id.back) lateinit var backButton: FrameLayout
    @BindView(R.id.title) lateinit var titleTextView: TextView
    @BindView(R.id.right) lateinit var rightButtonHolder: FrameLayout
    @BindView(R.id.rightIcon) lateinit var rightIcon: ImageView
    @BindView(R.id.expand_elements) lateinit var holder: LinearLayout
    @BindView(R.id.recycler) lateinit var recyclerListView: RecyclerListView
    @BindView(R.id.writeButton) lateinit var writeButton: TextView

    private lateinit var listAdapter: ReviewsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_reviews, container, false)
        (activity as BaseActivity?)?.component?.inject(this)
        (activity as? MainActivity)?.setTopBarVisible(false)
        // Binding must come before setupViews, which touches the lateinit view fields; calling
        // setupViews first would throw UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)
        setupViews(view.context)
        // The load starts after setupViews because its success callback writes into listAdapter.
        loadReviews()
        return view
    }

    private fun setupViews(context: Context) {
        titleTextView.text = context.getString(R.string.title_reviews).uppercase(Locale.getDefault())
        backButton.setOnClickListener { activity?.onBackPressed() }
        rightButtonHolder.visibility = View.INVISIBLE

        listAdapter = ReviewsAdapter(context)
        recyclerListView.layoutManager = SpanLayoutManager(context, 1)
        recyclerListView.adapter = listAdapter
        recyclerListView.setBackgroundColor(Color.parseColor("#F2F6F8"))

        writeButton.setOnClickListener { writeReview(context) }
    }

    private fun loadReviews() {
        // A seller without an id loads nothing, so the list shows only the rating header.
        val sellerId = seller.id ?: return
        // A null results list counts as empty. Errors are only printed, so the rows already shown
        // stay.
        ApiClient.getInstance().getSellerReviews(sellerId)
            .doOnSubscribe { showProgress() }
            .doOnDispose { hideProgress() }
            .subscribe({ page ->
                listAdapter.setItems(page.results ?: emptyList<MarketReview>())
            }, { t: Throwable -> t.printStackTrace() })
    }

    private fun writeReview(context: Context) {
        val sellerId = seller.id ?: return
        // The dialog hands back the text and rating, and the rating is converted with toInt before
        // posting. After success, the whole list is reloaded from the server instead of being
        // updated locally.
        AddReviewDialog(context) { text, rating ->
            ApiClient.getInstance().addReview(text, sellerId, rating.toInt())
                .doOnSubscribe { showProgress() }
                .doOnDispose { hideProgress() }
                .subscribe({ loadReviews() }, { t: Throwable -> t.printStackTrace() })
        }.show()
    }

    /** Turns "2021-03-05T10:20:00Z" into "05.03.2021"; other text is shown as it is. */
    private fun formatDate(createdTime: String?): String {
        val date = createdTime ?: return ""
        // Only the first ten characters are split on dashes, so the time and zone are dropped.
        // Text such as "yesterday" gives one part and is returned unchanged; null becomes "".
        val parts = date.take(10).split("-")
        return if (parts.size == 3) "${parts[2]}.${parts[1]}.${parts[0]}" else date
    }

    /** Row 0 is the rating header; reviews follow from row 1. */
    private inner class ReviewsAdapter(private val context: Context) : RecyclerKit.Adapter<RecyclerListView.Holder>() {
        private var items: List<MarketReview> = emptyList()

        /**
         * The list is replaced, not merged, and a full change is announced, which redraws every
         * row including the header.
         */
        fun setItems(items: List<MarketReview>) {
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * The extra row is the header, so an empty review list still yields one row.
         */
        override fun getItemCount(): Int = items.size + 1

        override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            val view = if (viewType == 0) ReviewHeaderCell(context) else ReviewCell(context)
            view.layoutParams = LayoutHelper.frameParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerListView.Holder, position: Int) {
            val view = holder.itemView
            // The row kind is chosen by the view's class, which matches viewType because
            // onCreateViewHolder picks the class from it.
            if (view is ReviewHeaderCell) {
                // The seller rating arrives as text. A null or unparsable value shows as 0, while
                // "4.7" shows 4.7.
                view.setTotalRating(seller.rating?.toFloatOrNull() ?: 0f)
            } else if (view is ReviewCell) {
                // Position 3 maps to items[2]. An index out of range skips binding and leaves the
                // recycled row's old content.
                val review = items.getOrNull(position - 1) ?: return
                view.bindReview(
                    review.author?.avatarThumb ?: "",
                    review.author?.fullName ?: "",
                    review.rating.toFloat(),
                    formatDate(review.createdTime),
                    review.status ?: "",
                    review.text ?: ""
                )
            }
        }
    }

    /**
     * The key is private, so the seller can only be stored through the seller constructor.
     */
    private companion object {
        const val ARG_SELLER = "seller"
    }
}

/*
 * Shows a seller's adverts as a two-column grid under a full-width seller header, loaded in pages
 * from ApiClient by the seller's id. onCreateView binds the views and calls setupViews, which
 * builds the grid and starts loadData; the scroll listener then calls loadNextPage when the last
 * row comes into view. isLoading, page and hasNextPage are shared by these calls and decide
 * whether another page may be requested. A tap on a card opens that advert's detail, and the
 * card's callback runs toggleExpansion, which adds or removes the advert as a favorite and updates
 * the adapter's copy.
 */
package com.selmenia.sosedionline.gdk.ui.screens.goods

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
import com.selmenia.sosedionline.layout.DisplayUtil
import com.selmenia.sosedionline.layout.LayoutHelper
import com.selmenia.sosedionline.gdk.api.ApiClient
import com.selmenia.sosedionline.gdk.api.model.MarketAdvert
import com.selmenia.sosedionline.gdk.api.model.MarketSeller
import com.selmenia.sosedionline.gdk.observable.doOnDispose
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.ui.components.ProductCard
import com.selmenia.sosedionline.gdk.ui.components.ProfileCell
import com.selmenia.sosedionline.gdk.widget.DividerItemDecoration
import com.selmenia.sosedionline.gdk.widget.Helper.RecyclerListView
import com.selmenia.sosedionline.gdk.widget.RecyclerKit
import com.selmenia.sosedionline.gdk.widget.SpanLayoutManager
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.main.MainActivity
import app.core.context.holder.ContextHolder

class AuthorProfileFragment() : BaseFragment() {

    /**
     * Stores the seller in the arguments bundle under ARG_ITEM, where the lazy item reads it back.
     */
    constructor(item: MarketSeller) : this() {
        arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
    }

    /** Kept in the arguments, so that the system can recreate the fragment. */
    val item: MarketSeller by lazy { requireArguments().getSerializable(ARG_ITEM) as MarketSeller }


    /**
     * These views are filled by ButterKnife.bind in onCreateView, so nothing may touch them before
     * that call.
     */
    @BindView(R.id.recyclerDetail)
    lateinit var recyclerView: RecyclerListView
    @BindView(R.id.back)
    lateinit var backButton: FrameLayout
    @BindView(R.id.title)
    lateinit var titleTextView: TextView
    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout
    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout
    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView


    // MARK: Properties

    private var isLoading = false
    /**
     * The page of the last loaded request: loadData resets it to 1, and loadNextPage sends it as
     * the offset.
     */
    private var page = 1
    /**
     * True while the last response had a non-null next link, which allows the scroll listener to
     * load more.
     */
    private var hasNextPage = false
    /**
     * Only assigned in setupViews when a context exists; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: AuthorListAdapter

    // MARK: Fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_author_info, container, false)

        (activity as? MainActivity)?.setTopBarVisible(false)
        (activity as BaseActivity?)?.component?.inject(this)
        // Binding has to come before setupViews, which reads every bound view.
        ButterKnife.bind(this, view)

        setupViews()

        return view
    }

    // MARK: Init

    fun setupViews() {
        // Falls back to the application context if the fragment has none; if both are null,
        // nothing is set up and no data is loaded.
        val context = context ?: ContextHolder.getAppContext()
        if (context != null) {
            titleTextView.text = context.resources.getString(R.string.all_goods_and_services).toUpperCase()
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }


            // INVISIBLE keeps the button's space in the bar, unlike GONE.
            rightButtonHolder.visibility = View.INVISIBLE

            // Two spans give two product cards per row.
            val layoutManager = NonScrollingLayoutManager(context, context, 2)
            // The lookup makes the header at position 0 span both columns.
            layoutManager.spanSizeLookup = AuthorSpanSizeLookup()
            val spacing = DisplayUtil.dpToPxInt(8)

            listAdapter = AuthorListAdapter(context)
            recyclerView.apply {
                clipToPadding = false
                isHorizontalScrollBarEnabled = false
                isVerticalScrollBarEnabled = false
                setLayoutManager(layoutManager)
                adapter = listAdapter
                addItemDecoration(DividerItemDecoration(2, spacing, true))
                setBackgroundColor(Color.parseColor("#F2F6F8"))
                setOnItemClickListener { view, position ->
                    // Position 0 is the seller header, adverts start at position 1
                    listAdapter.getItem(position - 1)?.let {
                        navigator.navigateTo(GoodsDetailFragment(it),null)
                    }
                }
                // Requests the next page once the last item is on screen, e.g. 6 visible from
                // position 15 of 21 gives 21 >= 21; a negative first position and a request
                // already in flight are skipped.
                addOnScrollListener(object : RecyclerKit.ScrollListener() {
                    override fun onScrolled(recycler: RecyclerKit?, dx: Int, dy: Int) {
                        super.onScrolled(recycler, dx, dy)
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                        if (!isLoading && hasNextPage) {
                            if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                                loadNextPage()
                            }
                        }
                    }
                })
            }

            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // MARK: Api

    fun loadData() {
        // The first page has no offset; its result replaces the whole list.
        ApiClient.getInstance().getNewsSorted(authorId = item.id)
            .doOnSubscribe {
                showProgress()
                // isLoading stays true from subscription until disposal, which blocks further page
                // requests.
                isLoading = true
            }
            .doOnDispose {
                hideProgress()
                isLoading = false
            }
            .subscribe { data ->
                page = 1
                // A null next means the server has no further pages, so scrolling stops
                // requesting.
                hasNextPage = data.next != null
                listAdapter.setItems((data.results ?: emptyArray()).toList())
            }
    }

    private fun loadNextPage() {
        // The page number is incremented before the request, so the call asks for the following
        // page; a failed request rolls it back.
        page++

        ApiClient.getInstance().getNewsSorted(authorId = item.id, offset = page)
            .doOnSubscribe {
                showProgress()
                isLoading = true
            }
            .doOnDispose {
                hideProgress()
                isLoading = false
            }
            .subscribe({ data ->
                hasNextPage = data.next != null
                // A missing results array appends nothing but still updates hasNextPage.
                listAdapter.appendItems((data.results ?: emptyArray()).toList())
            }, {
                page--
            })
    }

    private fun toggleExpansion(id: Int) {
        // Does nothing if the id is not in the currently loaded adverts.
        val item = listAdapter.items.firstOrNull { it.id == id } ?: return

        // The advert's current favorite flag chooses between removing and adding.
        if (item.isFavorite) {
            ApiClient.getInstance().removeFavorite(id)
                .doOnSubscribe { showProgress() }
                .doOnDispose { hideProgress() }
                .subscribe(
                    {
                        // The flag is cleared locally both on success and on failure of the
                        // removal.
                        listAdapter.setItemExpanded(false, id)
                    },
                    {
                        listAdapter.setItemExpanded(false, id)
                    })
        } else {
            // On success the flag is set on the id returned in the response; a failure is only
            // printed.
            ApiClient.getInstance().addFavorite(id)
                .doOnSubscribe {
                    showProgress()
                }
                .doOnDispose {
                    hideProgress()
                }
                .subscribe({ data ->
                    listAdapter.setItemExpanded(true, data.id)
                }, { it.printStackTrace() })
        }
    }


    // MARK: Adapter

    private inner class AuthorListAdapter(mContext: Context) : RecyclerKit.Adapter<RecyclerListView.Holder>() {

        /**
         * Context used to create the header and card views.
         */
        private val context: Context = mContext

        var items: List<MarketAdvert> = emptyList()
            private set

        fun getItem(position: Int): MarketAdvert? = items.getOrNull(position)

        override fun getItemCount(): Int {
            // One extra row for the header, so even an empty list shows the seller.
            return items.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // Type 0 is the header at position 0; every other position is a product card.
            if (position==0) {
                return 0
            }
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            var view:View
            if (viewType==0) {
                view = ProfileCell(context)
            }
            else {
               // The card's callback forwards its Int to toggleExpansion, which looks it up as an
               // advert id.
               val productView = ProductCard(context) {position: Int -> toggleExpansion(position) }
                productView.layoutParams = LayoutHelper.frameParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                view = productView
            }


            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerListView.Holder, position: Int) {
            if (position == 0) {
                // The header row is bound on every bind, regardless of how many adverts are
                // loaded.
                val view = holder?.itemView as? ProfileCell
                view?.apply {
                    bindItem(item)
                }
            }
            else {
                val view = holder?.itemView as? ProductCard

                view?.apply {
                    // Adverts follow the header row
                    val item = items.getOrNull(position - 1)
                    item?.let {
                        // Only the first image of the advert is shown, or null when it has none.
                        val firstImage = item.advertImages?.firstOrNull()?.image

                        bind(
                                item.id,
                                firstImage,
                                null,
                                item.isFavorite,
                                false,
                                item.name,
                                item.price,
                                item.oldPrice)
                    }
                }
            }
        }

        fun setItems(newItems: List<MarketAdvert>) {
            items = newItems
            notifyDataSetChanged()
        }

        /**
         * Changes the favorite flag of each advert with the given id in place, rather than
         * replacing the list.
         */
        fun setItemExpanded(expand: Boolean, id: Int) {
            items.forEach {
                if (it.id == id) {
                    it.setFavorite(expand)
                    val index = items.indexOf(it)
                    if (index != -1) {
                        notifyItemChanged(index)
                    }
                }
            }

            // Redraws every row, header included, after the per-item notifications.
            notifyDataSetChanged()
        }

        /**
         * Builds a new list of old then new adverts and assigns it, so the exposed list is
         * replaced, not mutated.
         */
        fun appendItems(newItems: List<MarketAdvert>) {
            val aggregateItems = mutableListOf<MarketAdvert>()
            items.forEach {
                aggregateItems.add(it)
            }

            newItems.forEach {
                aggregateItems.add(it)
            }

            // distinct() drops repeats by equals() and keeps the first one, e.g. [A, B] plus [B,
            // C] gives [A, B, C].
            items = aggregateItems.distinct()
            notifyDataSetChanged()
        }

    }

    private class AuthorSpanSizeLookup : SpanLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return when (position) {
                // The header fills both columns; each advert takes one.
                0 -> 2
                else -> 1
            }
        }

    }

    private class NonScrollingLayoutManager(
            private val appContext: Context,
            context: Context,
            spanCount: Int) : SpanLayoutManager(context, spanCount) {

        /**
         * Reports no vertical scrolling for this grid, with two spans.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }


    private companion object {
        /**
         * Bundle key shared by the secondary constructor and the lazy item.
         */
        const val ARG_ITEM = "item"
    }
}

/*
 * Shows a two-column grid of market adverts fetched page by page from ApiClient.getNewsSorted,
 * with a sort panel and favourite toggling on each card. onCreateView binds the views and then
 * calls setupViews, which wires the listeners and starts the first loadGoods. The fields loading,
 * hasNextPage, page and sortOrder are shared state: the scroll listener reads them to decide when
 * loadNextPage may run, and the load methods update them. Opening the sort panel fills holder with
 * FilterItemView rows, and picking one calls changeSortOrder, which reloads from page 1 when the
 * order changed. GoodsAdapter owns the advert array and calls back into toggleFavorite from each
 * card.
 */
package com.selmenia.sosedionline.gdk.ui.screens.goods

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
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
import com.selmenia.sosedionline.gdk.observable.doOnDispose
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.ui.components.BaseItemView
import com.selmenia.sosedionline.gdk.ui.components.EmptyView
import com.selmenia.sosedionline.gdk.ui.components.ProductCard
import com.selmenia.sosedionline.gdk.widget.DividerItemDecoration
import com.selmenia.sosedionline.gdk.widget.Helper.RecyclerListView
import com.selmenia.sosedionline.gdk.widget.RecyclerKit
import com.selmenia.sosedionline.gdk.widget.SpanLayoutManager
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.main.MainActivity
import app.core.context.holder.ContextHolder
import java.util.Locale

class GoodsListFragment : BaseFragment() {

    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerListView

    @BindView(R.id.emptyHolder)
    lateinit var emptyHolder: FrameLayout

    @BindView(R.id.modalBackground)
    lateinit var modalBackground: FrameLayout

    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    /**
     * Set true while a load is subscribed and false by its dispose handler, so the scroll listener
     * cannot start a second page request while one is running.
     */
    private var loading = false
    /**
     * Comes from whether the last response had a non-null next link; while false, scrolling to the
     * end loads nothing more.
     */
    private var hasNextPage = false
    lateinit var emptyView: EmptyView
    private lateinit var listAdapter: GoodsAdapter

    /**
     * Number of the last page appended; loadGoods resets it to 1 and loadNextPage steps it.
     */
    private var page: Int = 1
    /**
     * 0 means sort by price and 1 by date, matching the two rows built in toggleFilterPanel; the
     * default 1 makes the date row start checked.
     */
    private var sortOrder = 1

    /**
     * Tracks whether the sort panel is open, so the right toolbar button either opens or closes
     * it.
     */
    private var filterVisible = false

    /**
     * The context falls back to ContextHolder.getContext(). If both are null, setup is skipped entirely and the
     * list is never loaded.
     */
    private fun setupViews() {
        val context = context ?: ContextHolder.getContext() ?: return

        val title = context.resources.getString(R.string.all_goods_and_services)
        titleTextView.text = title.uppercase(Locale.getDefault())
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        rightButtonHolder.setOnClickListener {
            toggleFilterPanel()
        }

        // Two spans gives the two-column grid; the same span count is passed to the divider
        // decoration below so spacing matches the columns.
        val layoutManager = GoodsLayoutManager(context, context, 2)
        val itemDecoratorOffsetPx = DisplayUtil.dpToPxInt(8)

        emptyView = EmptyView(context)
        // The empty view carries this fixed message from the start; both load methods set the same
        // text again on error.
        emptyView.showMessage("В вашем городе раздел не активен")

        emptyHolder.addView(
            emptyView,
            LayoutHelper.frameParamsGravity(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )

        this.recyclerView.setEmptyView(emptyView)

        listAdapter = GoodsAdapter(context)

        this.recyclerView.clipToPadding = false
        this.recyclerView.isHorizontalScrollBarEnabled = false
        this.recyclerView.isVerticalScrollBarEnabled = false
        this.recyclerView.layoutManager = layoutManager
        this.recyclerView.adapter = listAdapter
        this.recyclerView.addItemDecoration(DividerItemDecoration(2, itemDecoratorOffsetPx, true))
        this.recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))
        // Positions come from the adapter array; getItem returns null for an out-of-range
        // position, in which case no navigation happens.
        this.recyclerView.setOnItemClickListener { view, position ->
            listAdapter.getItem(position)?.let { item ->
                navigator.navigateTo(GoodsDetailFragment(item), null)
            }
        }

        this.recyclerView.addOnScrollListener(object : RecyclerKit.OnScrollListener() {
            override fun onScrolled(recycler: RecyclerKit, dx: Int, dy: Int) {
                super.onScrolled(recycler, dx, dy)
                val visibleCount = layoutManager.childCount
                val itemCount = layoutManager.itemCount
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()

                // Loads more only when idle, a next page exists and the last visible item reaches
                // the end. Example: first visible 6, 4 children, 10 items gives 6 + 4 = 10 >= 10,
                // so it loads. The check on firstItemPosition rules out a negative first position,
                // such as when nothing is shown.
                if (!this@GoodsListFragment.loading && hasNextPage && firstItemPosition + visibleCount >= itemCount && firstItemPosition >= 0) {
                    loadNextPage()
                }
            }
        })

        this.modalBackground.setOnClickListener {
            hideFilterPanel(null)
        }

        loadGoods()
    }

    private fun toggleFilterPanel() {
        // Clears old rows first so reopening the panel never stacks duplicate rows; the close
        // branch clears again inside hideFilterPanel.
        this.holder.removeAllViews()
        // context!! throws if the fragment is not attached; the close icon is only applied in the
        // opening branch.
        val icon = context!!.getDrawable(R.drawable.ic_close_dark)
        if (filterVisible) {
            filterVisible = false
            hideFilterPanel(null)
        } else {
            filterVisible = true
            // The modal background becomes visible behind the rows; tapping it closes the panel
            // through the listener set in setupViews.
            modalBackground.visibility = View.VISIBLE
            rightIcon.setImageDrawable(icon)
            val title = context!!.getString(R.string.sort_title)
            titleTextView.text = title.uppercase(Locale.getDefault())
            // The price row shows the sort image and is checked when sortOrder is 0.
            val priceItem = FilterItemView(context!!).also { itemView ->
                itemView.bind(
                    checked = this.sortOrder == 0,
                    title = context!!.getString(R.string.sort_by_price),
                    hideSortImage = false
                )

                itemView.setOnClickListener {
                    // The order is changed before the panel closes; changeSortOrder reloads only
                    // if the value differs.
                    this.changeSortOrder(0)
                    hideFilterPanel(itemView)
                }
            }
            this.holder.addView(priceItem, LayoutHelper.linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            // The date row hides the sort image and is checked when sortOrder is 1.
            val dateItem = FilterItemView(context!!).also { itemView ->
                itemView.setOnClickListener {
                    this.changeSortOrder(1)
                    hideFilterPanel(itemView)
                }

                itemView.bind(
                    checked = this.sortOrder == 1,
                    title = context!!.getString(R.string.sort_by_date),
                    hideSortImage = true
                )
            }

            this.holder.addView(dateItem, LayoutHelper.linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Loads the first page for the current sortOrder and replaces the whole list, so it serves
     * both the initial load and reloads after a sort change.
     */
    private fun loadGoods() {
        ApiClient.getInstance().getNewsSorted(sortOrder)
            .doOnSubscribe {
                showProgress()
                loading = true
                // The empty holder is hidden while loading so the empty message does not flash
                // over an in-progress request, and shown again by the dispose handler.
                emptyHolder.visibility = View.GONE
            }
            .doOnDispose {
                hideProgress()
                loading = false
                emptyHolder.visibility = View.VISIBLE
            }
            .subscribe({ page ->
                this.page = 1
                // A null next link ends paging; a null results array becomes an empty list rather
                // than keeping old items.
                this.hasNextPage = page.next != null
                listAdapter.setItems(page.results ?: emptyArray())
            }, {
                // On error the current items stay in the adapter; only the empty view text is set.
                emptyView.showMessage("В вашем городе раздел не активен")
            })
    }

    /**
     * page is incremented before the request and rolled back on error, so the next scroll asks for
     * the same page again.
     */
    private fun loadNextPage() {
        page++
        ApiClient.getInstance().getNewsSorted(sortOrder, offset = page)
            .doOnSubscribe {
                showProgress()
                loading = true
            }.doOnDispose {
                hideProgress()
                loading = false
            }.subscribe({ page ->
                this.hasNextPage = page.next != null
                // Results are appended after the existing items, so the order of pages follows the
                // order of successful requests.
                listAdapter.appendItems(page.results ?: emptyArray())
            }, {
                this.page--
                emptyView.showMessage("В вашем городе раздел не активен")
            })
    }

    /**
     * Stores the new order and reloads from page 1 only when it differs from the current one;
     * picking the already checked row just closes the panel.
     */
    private fun changeSortOrder(sortOrder: Int) {
        val sortOrderAlreadyHigher = this.sortOrder != sortOrder
        this.sortOrder = sortOrder

        if (sortOrderAlreadyHigher) {
            loadGoods()
        }
    }

    /**
     * Finds the advert by id among the loaded items; if none matches, no request is made. The
     * current isFavorite decides whether to remove or add.
     */
    private fun toggleFavorite(id: Int) {
        val item = listAdapter.items.firstOrNull { it.id == id }

        if (item != null) {
            if (item.isFavorite) {
                ApiClient.getInstance().removeFavorite(id)
                    .doOnSubscribe {
                        showProgress()
                    }
                    .doOnDispose {
                        hideProgress()
                    }
                    .subscribe({
                        // Both the success and the error callback of the remove request set the
                        // item to not favourite.
                        listAdapter.setItemFavorite(
                            favorite = false,
                            id = id
                        )
                    }, {
                        listAdapter.setItemFavorite(
                            favorite = false,
                            id = id
                        )
                    })
            } else {
                ApiClient.getInstance().addFavorite(id)
                    .doOnSubscribe {
                        showProgress()
                    }
                    .doOnDispose {
                        hideProgress()
                    }
                    .subscribe({
                        // The add path uses the id returned in the response, not the id passed in,
                        // to mark the item as favourite.
                        listAdapter.setItemFavorite(
                            favorite = true,
                            id = it.id
                        )
                    }, { t: Throwable -> t.printStackTrace() })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_home, container, false)
        (activity as? MainActivity)?.setTopBarVisible(false)
        (activity as BaseActivity?)?.component?.inject(this)
        // Binding must run before setupViews, since setupViews reads the lateinit views and would
        // throw if they were still unset.
        ButterKnife.bind(this, view)

        Log.e("CR", "CREATE HOME FRAGMENT")

        setupViews()
        return view
    }

    /**
     * Resets the panel state, clears its rows, restores the filter icon and the list title, and
     * hides the modal background; it is called from the toggle, from the background tap and from
     * each sort row.
     */
    fun hideFilterPanel(view: View?) {
        filterVisible = false
        this.holder.removeAllViews()
        this.rightIcon.setImageDrawable(context!!.getDrawable(R.drawable.ic_filter))
        // If the fragment has no context here the title becomes an empty string, though context!!
        // on the line above would already have thrown.
        this.titleTextView.text = context?.resources?.getString(R.string.all_goods_and_services)?.uppercase(Locale.getDefault())
            ?: ""
        this.modalBackground.visibility = View.GONE
    }

    /**
     * One radio-style row of the sort panel, inflated from the shared filter item layout.
     */
    class FilterItemView(context: Context) : BaseItemView(context) {
        @BindView(R.id.radio)
        lateinit var radioImageView: ImageView

        @BindView(R.id.title)
        lateinit var titleTextView: TextView

        @BindView(R.id.sortImage)
        lateinit var sortImageView: ImageView

        fun bind(
            checked: Boolean,
            title: String,
            hideSortImage: Boolean = false,
            icon: Int? = null
        ) {
            // A given icon takes precedence over the checked state; without one the radio drawable
            // follows checked.
            if (icon != null) {
                radioImageView.setImageResource(icon)
            } else {
                radioImageView.setImageResource(
                    if (checked) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked
                )
            }
            titleTextView.text = title
            sortImageView.visibility = if (hideSortImage) View.GONE else View.VISIBLE
        }

        override fun getLayoutRes(): Int {
            return R.layout.gdk_filter_navigation_item
        }
    }

    /**
     * Same row as FilterItemView but shows checkbox drawables instead of radio ones for the
     * checked state.
     */
    class FilterItemCheckView(context: Context) : BaseItemView(context) {
        @BindView(R.id.radio)
        lateinit var radioImageView: ImageView

        @BindView(R.id.title)
        lateinit var titleTextView: TextView

        @BindView(R.id.sortImage)
        lateinit var sortImageView: ImageView

        fun bind(
            checked: Boolean,
            title: String,
            hideSortImage: Boolean = false,
            icon: Int? = null
        ) {
            if (icon != null) {
                radioImageView.setImageResource(icon)
            } else {
                radioImageView.setImageResource(
                    if (checked) R.drawable.ic_checkbox_on else R.drawable.ic_checkbox_off
                )
            }
            titleTextView.text = title
            sortImageView.visibility = if (hideSortImage) View.GONE else View.VISIBLE
        }

        override fun getLayoutRes(): Int {
            return R.layout.gdk_filter_navigation_item
        }
    }

    /**
     * Row variant with no check icon and a right arrow in the sort image slot; it keeps the
     * context to read the background colour.
     */
    class FilterItemMoreView(val mContext: Context) : BaseItemView(mContext) {
        @BindView(R.id.radio)
        lateinit var radioImageView: ImageView

        @BindView(R.id.title)
        lateinit var titleTextView: TextView

        @BindView(R.id.sortImage)
        lateinit var sortImageView: ImageView

        @BindView(R.id.checkIconHolder)
        lateinit var checkIconHolder: FrameLayout

        fun bind(title: String) {
            setBackgroundColor(mContext.resources.getColor(R.color.background_color))
            checkIconHolder.visibility = View.GONE
            titleTextView.text = title
            sortImageView.setImageResource(R.drawable.ic_arrow_right)
        }

        override fun getLayoutRes(): Int {
            return R.layout.gdk_filter_navigation_item
        }
    }

    /**
     * Inner class so each ProductCard's favourite callback can reach the fragment's
     * toggleFavorite.
     */
    private inner class GoodsAdapter(private val mContext: Context) : RecyclerKit.Adapter<RecyclerKit.ViewHolder>() {
        /**
         * Replaced as a whole by setItems and appendItems; only setItemFavorite changes elements
         * in place.
         */
        var items: Array<MarketAdvert> = emptyArray()
            private set

        fun getItem(position: Int) = items.getOrNull(position)

        override fun onBindViewHolder(holder: RecyclerKit.ViewHolder, position: Int) {
            this.bindItem(holder as RecyclerListView.ItemHolder?, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.ItemHolder {
            return this.createItemHolder(parent, viewType)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun createItemHolder(group: ViewGroup?, viewType: Int): RecyclerListView.ItemHolder {
            val itemView = ProductCard(mContext) { id ->
                toggleFavorite(id)
            }

            itemView.layoutParams = LayoutHelper.frameParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            return RecyclerListView.ItemHolder(itemView)
        }

        fun bindItem(holder: RecyclerListView.ItemHolder?, position: Int) {
            // Binding is skipped when the holder view is not a ProductCard or the position has no
            // item.
            val itemView = holder?.itemView as? ProductCard
            val item = this.getItem(position)

            if (itemView != null && item != null) {
                // Only the first advert image is shown; an advert without images binds a null
                // image.
                val image = item.advertImages.firstOrNull()

                itemView.bind(
                    item.id,
                    image?.image,
                    null,
                    item.isFavorite,
                    false,
                    item.name,
                    item.price,
                    item.oldPrice
                )
            }
        }

        /**
         * Sets isFavorite on every item with the matching id, notifies each changed position, and
         * then notifies a full data change.
         */
        fun setItemFavorite(favorite: Boolean, id: Int) {
            items.forEach { item ->
                    if (item.id == id) {
                        item.isFavorite = favorite

                        items.indexOf(item).takeIf { it != -1 }?.let {
                            notifyItemChanged(it)
                        }
                    }
                }

            notifyDataSetChanged()
        }

        fun setItems(newItems: Array<MarketAdvert>) {
            this.items = newItems
            notifyDataSetChanged()
        }

        fun appendItems(newItems: Array<MarketAdvert>) {
            var items = this.items
            // plus builds a new array holding the old items followed by the new ones, which then
            // replaces items.
            items = items.plus(newItems)
            this.items = items

            notifyDataSetChanged()
        }
    }

    /**
     * The grid layout manager with predictive item animations turned off.
     */
    class GoodsLayoutManager(private val context: Context, layoutContext: Context, spanCount: Int) :
        SpanLayoutManager(layoutContext, spanCount) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }
}

/*
 * Shows the user's favorite adverts as a two-column grid of product cards fetched page by page
 * from ApiClient. onCreateView binds the views with ButterKnife, then calls setupViews, which
 * builds the adapter and layout manager, wires the click and scroll listeners and starts the first
 * loadFavorites. loadFavorites replaces the list with the first page and loadNextPage appends
 * later pages when scrolling reaches the end, both sharing the page, isLoading and canLoadMore
 * fields. Removing a favorite from a card calls removeFavorite, whose dispose handler reloads the
 * whole list from the first page.
 */
package com.selmenia.sosedionline.gdk.ui.screens.favorites

import android.content.Context
import android.graphics.Color
import android.os.Bundle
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
import com.selmenia.sosedionline.gdk.ui.components.EmptyView
import com.selmenia.sosedionline.gdk.ui.components.ProductCard
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsDetailFragment
import com.selmenia.sosedionline.gdk.widget.DividerItemDecoration
import com.selmenia.sosedionline.gdk.widget.Helper.RecyclerListView
import com.selmenia.sosedionline.gdk.widget.RecyclerKit
import com.selmenia.sosedionline.gdk.widget.SpanLayoutManager
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.main.MainActivity
import app.core.context.holder.ContextHolder
import java.util.Locale

class FavoriteListFragment : BaseFragment() {

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerListView

    @BindView(R.id.emptyHolder)
    lateinit var emptyHolder: FrameLayout

    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    private lateinit var listAdapter: FavoriteAdapter
    /**
     * Number of the last page requested: loadFavorites resets it to 1 and loadNextPage increments
     * it first, so the first extra request asks for page 2.
     */
    private var page = 1
    /**
     * Set while a request is in flight, so the scroll listener does not start another page load on
     * top of it.
     */
    private var isLoading: Boolean = false
    /**
     * True only when the last response had a non-null next link; it starts false, so no paging can
     * happen before the first load completes.
     */
    private var canLoadMore = false

    /**
     * Fetches the first page and replaces the adapter contents; a null results array is treated as
     * an empty list.
     */
    private fun loadFavorites() {
        ApiClient.getInstance()
            .getFavoriteList()
            .doOnSubscribe {
                showProgress()
                emptyHolder.visibility = View.GONE
                isLoading = true
            }
            .doOnDispose {
                hideProgress()
                emptyHolder.visibility = View.VISIBLE
                isLoading = false
            }
            .subscribe {
                page = 1
                canLoadMore = it.next != null
                listAdapter.setItems((it.results ?: emptyArray()).toList())
            }
    }

    /**
     * Advances page before the request, so each call asks for the following page; its results are
     * appended rather than replacing what is shown.
     */
    private fun loadNextPage() {
        ++page
        ApiClient.getInstance().getFavoriteList(page)
            .doOnSubscribe {
                showProgress()
                isLoading = true
            }
            .doOnDispose {
                hideProgress()
                isLoading = false
            }
        .subscribe {
            canLoadMore = it.next != null
            listAdapter.addItems(it.results ?: emptyArray())
        }
    }

    private fun setupViews() {
        // Uses the fragment's context, falls back to ContextHolder, and returns without building
        // anything if both are null.
        val context = context ?: ContextHolder.getContext() ?: return
        titleTextView.text = context.resources.getString(R.string.title_favorite).uppercase(Locale.getDefault())

        rightIcon.visibility = View.INVISIBLE
        backButton.setOnClickListener { activity?.onBackPressed() }

        // Two spans per row; the divider decoration below is also given a span count of 2, so its
        // spacing matches the columns.
        val layoutManager = FavoriteGridLayoutManager(context, 2)
        val decorationSpace = DisplayUtil.dpToPxInt(8)
        val emptyView = EmptyView(context).apply {
            showMessage("Здесь будут ваши избранные объявления")
        }
        emptyHolder.addView(emptyView, LayoutHelper.frameParamsGravity(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER)
        )
        recyclerView.emptyView = emptyView
        listAdapter = FavoriteAdapter(context)
        recyclerView.clipToPadding = false
        recyclerView.setHorizontalScrollBarEnabled(false)
        recyclerView.setVerticalScrollBarEnabled(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(2, decorationSpace, true))
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))
        recyclerView.setOnItemClickListener(object: RecyclerListView.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // getItem returns null for an out-of-range position, and in that case the click is
                // ignored.
                listAdapter.getItem(position)?.let {
                    navigator.navigateTo(GoodsDetailFragment(it), null)
                }
            }
        })
        // Request the next page once the end of the list becomes visible
        recyclerView.addOnScrollListener(object : RecyclerKit.ScrollListener() {
            override fun onScrolled(recyclerView: RecyclerKit, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: 6 visible children starting at position 4 with 10 items gives 6 + 4 >=
                // 10, so the next page is requested; a negative first position never triggers a
                // load.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (!isLoading
                    && canLoadMore
                    && visibleItemCount + firstVisibleItem >= totalItemCount
                    && firstVisibleItem >= 0
                ) {
                    loadNextPage()
                }
            }
        })
        loadFavorites()
    }

    /**
     * Sends the removal, then reloads from page 1 in the dispose handler, so the removed advert
     * leaves the list and page and canLoadMore are reset by loadFavorites.
     */
    private fun removeFavorite(id: Int) {
        ApiClient.getInstance().removeFavorite(id)
            .doOnSubscribe { showProgress() }
            .doOnDispose {
                hideProgress()
                loadFavorites()
            }
            .subscribe(null, null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_favorite, container, false)

        with(activity as BaseActivity?) {
            this?.component?.inject(this@FavoriteListFragment)
        }

        with(activity as? MainActivity) {
            this?.setTopBarVisible(false)
        }

        // Views must be bound before setupViews runs, because it reads the @BindView fields.
        ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Grid manager whose canScrollVertically always returns false, so this layout manager never
     * scrolls vertically itself.
     */
    private class FavoriteGridLayoutManager(context: Context, spanCount: Int): SpanLayoutManager(context, spanCount) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }


    private inner class FavoriteAdapter(private val context: Context) : RecyclerKit.Adapter<RecyclerKit.ViewHolder>() {
        /**
         * Replaced as a whole on every update rather than changed in place; both setItems and
         * addItems swap in a new list.
         */
        private var items: List<MarketAdvert> = emptyList()

        fun getItem(position: Int): MarketAdvert? {
            return items.getOrNull(position)
        }

        fun createItemView(parent: ViewGroup, viewType: Int): RecyclerListView.ItemHolder {
            // Each card's removal callback passes an Int id to the enclosing fragment's
            // removeFavorite, which is why this adapter is an inner class.
            val view = ProductCard(context) { removeFavorite(it) }
            view.layoutParams = LayoutHelper.frameParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            return RecyclerListView.ItemHolder(view)
        }

        fun bindItem(holder: RecyclerListView.ItemHolder?, position: Int) {
            // Only ProductCard views are bound. The first advert image is used, or null when the
            // advert has none, and positions past the end of the list are skipped.
            when(val view = holder?.itemView) {
                is ProductCard -> items.getOrNull(position)?.let { item ->
                    view.bind(
                        item.id,
                        item.advertImages.firstOrNull()?.image,
                        null,
                        item.isFavorite,
                        false,
                        item.name,
                        item.price,
                        item.oldPrice
                    )
                }
            }
        }

        /**
         * The cast holds because onCreateViewHolder returns the RecyclerListView.ItemHolder built
         * by createItemView.
         */
        override fun onBindViewHolder(holder: RecyclerKit.ViewHolder, position: Int) {
            bindItem(holder as RecyclerListView.ItemHolder, position)
        }

        fun setItems(items: List<MarketAdvert>) {
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * Copies the current list, appends the new page in order and swaps the copy in. Duplicates
         * are not filtered out, and notifyDataSetChanged rebinds every row.
         */
        fun addItems(items: Array<MarketAdvert>) {
            val mutableList = this.items.toMutableList()

            for (i in items) {
                mutableList.add(i)
            }
            this.items = mutableList.toList()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerKit.ViewHolder {
            return createItemView(parent, viewType)
        }
    }
}

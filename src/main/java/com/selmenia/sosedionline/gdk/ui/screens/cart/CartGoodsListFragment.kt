/*
 * Shows the user's marketplace orders as a paged list: setupViews configures the toolbar, empty
 * view and list, then loadCart fetches the first page and replaces the adapter contents. Scrolling
 * to the end calls loadNextPage, which appends the next page, while the loading, page and
 * hasNextPage fields keep requests from overlapping and track where to resume. Item rows report
 * remove, edit and purchase actions back through MarketplaceCartItem.Delegate; removal cancels the
 * order on the server and reloads from the first page. Views must be bound before setupViews runs,
 * since it reads them and starts the first load.
 */
package com.selmenia.sosedionline.gdk.ui.screens.cart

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
import com.selmenia.sosedionline.gdk.api.model.MarketOrder
import com.selmenia.sosedionline.gdk.observable.doOnDispose
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.observable.subscribeBy
import com.selmenia.sosedionline.gdk.observable.wrap
import com.selmenia.sosedionline.gdk.ui.components.EmptyView
import com.selmenia.sosedionline.gdk.ui.components.MarketplaceCartItem
import com.selmenia.sosedionline.gdk.widget.DividerItemDecoration
import com.selmenia.sosedionline.gdk.widget.Helper.RecyclerListView
import com.selmenia.sosedionline.gdk.widget.RecyclerKit
import com.selmenia.sosedionline.gdk.widget.SpanLayoutManager
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.main.MainActivity
import app.core.context.holder.ContextHolder

class CartGoodsListFragment: BaseFragment(), MarketplaceCartItem.Delegate {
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


    /**
     * True between a request's subscribe and dispose callbacks; while it is set, the scroll
     * listener starts no page load.
     */
    private var loading = false
    /**
     * Last page requested; loadNextPage raises it before the request and lowers it again if the
     * request fails.
     */
    private var page = 1
    private var hasNextPage = false

    private lateinit var listAdapter: CartGoodsAdapter

    private fun loadCart() {
        ApiClient.getInstance().getMarketOrders(null)
            .wrap()
            .doOnSubscribe { showProgress(); loading = true; emptyHolder.visibility = View.GONE }
            .doOnDispose { hideProgress(); loading = false; emptyHolder.visibility = View.VISIBLE }
            .subscribe({
                page = 1
                // A null next link marks the last page, so scrolling stops requesting more.
                hasNextPage = it.next != null
                // A null result list is treated as an empty cart.
                listAdapter.items = it.results ?: ArrayList()
            })
    }

    private fun loadNextPage() {
        // Example: with page 1 loaded, this requests page 2; on error it drops back to 1, so the
        // next scroll retries page 2.
        page++
        ApiClient.getInstance().getMarketOrders(page)
            .doOnSubscribe { showProgress(); loading = true }
            .doOnDispose { hideProgress(); loading = false }
            .subscribeBy(
                {
                    hasNextPage = it.next != null
                    listAdapter.appendItems(it.results ?: ArrayList())
                }, {
                    page--
                })
    }

    private fun setupViews() {
        // Falls back to the application context when the fragment has no context, and skips setup
        // entirely if neither is available.
        val dContext = context ?: ContextHolder.appContext() ?: return
        titleTextView.text = dContext.resources.getString(R.string.title_cart).toUpperCase()
        rightIcon.visibility = View.INVISIBLE
        backButton.setOnClickListener { activity?.onBackPressed() }

        // Reports no vertical scrolling, so the list does not scroll vertically on its own.
        val layoutManager = object : SpanLayoutManager(dContext, 1) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val divider = DisplayUtil.dpToPxInt(8)

        val emptyView = EmptyView(dContext)
        emptyView.showMessage("корзина пуста")
        emptyHolder.addView(emptyView, LayoutHelper.frameParamsGravity(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        recyclerView.setEmptyView(emptyView)
        listAdapter = CartGoodsAdapter(dContext)

        recyclerView.clipToPadding = false
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(1, divider, true))
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))
        recyclerView.addOnScrollListener(object : RecyclerKit.ScrollListener() {
            override fun onScrolled(recycler: RecyclerKit, dx: Int, dy: Int) {
                super.onScrolled(recycler, dx, dy)
                val visibleItemCount: Int = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                if (!loading) {
                    if (hasNextPage) {
                        // Triggers when the last item is on screen: for example, 5 visible
                        // children starting at position 15 out of 20 items gives 5 + 15 = 20 >=
                        // 20.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            // Skips loading when the reported first visible position is negative.
                            if (pastVisibleItems >= 0) {
                                loadNextPage()
                            }
                        }
                    }
                }
            }
        })

        // The first load runs only after the adapter and listeners exist, because its success
        // handler writes into listAdapter.
        loadCart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.gdk_screen_marketplace_cart, container, false)

        (activity as BaseActivity?)?.component?.inject(this)
        (activity as? MainActivity)?.let {
            it.setTopBarVisible(false)
        }

        // Binding must come before setupViews; the lateinit views would otherwise throw on first
        // access.
        ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    override fun onRemove(id: Int) {
        ApiClient.getInstance().cancelMarketOrder(id)
            .doOnSubscribe { showProgress() }
            .doOnDispose { hideProgress() }
            .subscribeBy({
                // Both success and failure reload from page 1, so the list reflects server state
                // either way and any pages appended earlier are dropped.
                loadCart()
            }, {
                loadCart()
            })
    }

    override fun onEdit(id: Int) {
        // Looks the order up only among the loaded items; an id not in the current list does
        // nothing.
        val order = listAdapter.items.firstOrNull { it.id == id } ?: return
        navigator.navigateTo(CartOrderDetailFragment(order), null)
    }

    override fun onPurchase(id: Int) {
        val order = listAdapter.items.firstOrNull { it.id == id } ?: return
        navigator.navigateTo(CartEditFragment(order), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class CartGoodsAdapter constructor(private val mContext: Context) : RecyclerKit.Adapter<RecyclerListView.ViewHolder>() {

        var items: List<MarketOrder> = emptyList()
            set(items) {
                field = items
                // The whole list is rebound on every assignment, including appends.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.ViewHolder {
            val view = MarketplaceCartItem(mContext)
            view.layoutParams = LayoutHelper.frameParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerListView.ViewHolder, position: Int) {
            holder?.itemView?.let { view ->
                if (view is MarketplaceCartItem) {
                    // Leaves the row unbound for a position outside the current list.
                    val order = items.getOrNull(position) ?: return
                    // Row actions go straight to this fragment's onRemove, onEdit and onPurchase.
                    view.setDelegate(this@CartGoodsListFragment)
                    view.bind(order)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun appendItems(items: List<MarketOrder>) {
            // Copies the old orders and then the new ones into a fresh list and assigns it through
            // the setter: for example, 20 loaded plus 20 fetched gives 40 items and one full
            // refresh.
            val l = ArrayList<MarketOrder>()
            this.items.forEach { l.add(it) }
            items.forEach { l.add(it) }
            this.items = l.toList()
        }
    }
}

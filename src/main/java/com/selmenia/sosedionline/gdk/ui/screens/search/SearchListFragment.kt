/*
 * Lets the user browse a tree of marketplace categories or type a free-text query, using one
 * RecyclerListView that switches between a category adapter and an advert-result adapter.
 * onCreateView binds the views with ButterKnife and then calls setupViews, which builds both
 * adapters, wires item clicks, the text watcher and the back button, and starts loading the
 * category tree. The loaded tree is kept in categories, and currentCategoryId marks the user's
 * place in it. findCategory resolves that id to a node and its parent for showCategory, handleBack
 * and updateSearchResults. Search and category-advert requests are stored in subscription and
 * disposed before a new one starts; disposing them runs the hook that hides the progress
 * indicator.
 */
package com.selmenia.sosedionline.gdk.ui.screens.search

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.EditText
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
import com.selmenia.sosedionline.gdk.api.model.MarketCategory
import com.selmenia.sosedionline.gdk.observable.Disposable
import com.selmenia.sosedionline.gdk.observable.doOnDispose
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.ui.components.BaseItemView
import com.selmenia.sosedionline.gdk.ui.components.EmptyView
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsDetailFragment
import com.selmenia.sosedionline.gdk.widget.DividerItemDecoration
import com.selmenia.sosedionline.gdk.widget.Helper.RecyclerListView
import com.selmenia.sosedionline.gdk.widget.RecyclerKit
import com.selmenia.sosedionline.gdk.widget.SpanLayoutManager
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.main.MainActivity
import app.core.context.holder.ContextHolder

class SearchListFragment : BaseFragment() {
    private lateinit var listAdapter : CategoryAdapter
    private lateinit var searchListAdapter: SearchResultAdapter
    private lateinit var emptyView: EmptyView
    private lateinit var indicatorAnimation: Animation
    @BindView(R.id.emptyHolder)
    lateinit var emptyHolder: FrameLayout
    @BindView(R.id.back)
    lateinit var backButton : FrameLayout
    @BindView(R.id.right)
    lateinit var rightButtonHolder : FrameLayout
    @BindView(R.id.rightIcon)
    lateinit var rightIcon : ImageView
    @BindView(R.id.expand_elements)
    lateinit var holder : LinearLayout
    @BindView(R.id.title)
    lateinit var titleTextView : TextView
    @BindView(R.id.search_edit_text)
    lateinit var searchEditText : EditText
    @BindView(R.id.recycler)
    lateinit var recyclerView : RecyclerListView
    @BindView(R.id.progressBar)
    lateinit var progressBar : ImageView;
    /**
     * Holds the full category tree from the last successful load. It stays empty until then, so
     * findCategory returns null for every id before the tree arrives.
     */
    private var categories = arrayOf<MarketCategory>()
    /**
     * Holds the request currently shown. Disposing it cancels the request and runs its doOnDispose
     * hook, which hides the progress indicator.
     */
    private var subscription : Disposable? = null
    /**
     * Stands for the top level when 0: handleBack passes 0 when the current category has no
     * parent, and findCategory then returns null (unless some category has id 0), which restores
     * the root list.
     */
    private var currentCategoryId = 0;




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.gdk_screen_marketplace_search, container, false)

         (activity as? MainActivity)?.let {
             // Hides the top bar only when the host is a MainActivity. Any other host keeps its
             // own bar.
             it.setTopBarVisible(false)
         }

        (activity as BaseActivity?)?.component?.inject(this)
         ButterKnife.bind(this, v)
         // Must run after ButterKnife.bind, because setupViews touches the @BindView lateinit
         // fields, and reading them before binding throws.
         setupViews()
         return v;
    }

    // Returns the category with the given id paired with its parent (null for top-level categories).
    private fun findCategory(id : Int, parent : MarketCategory?, list: Array<MarketCategory>) : Pair<MarketCategory, MarketCategory?>? {
        // Searches depth-first in pre-order and returns the first match. For example, id 5 nested
        // under category 2 at the root yields Pair(category 5, category 2), and a root-level match
        // yields Pair(match, null).
        for (c in list) {
            if (c.id == id) return Pair(c, parent)
            val found = findCategory(id, c, c.subcategories.toTypedArray())
            if (found != null)
                return found
        }
        return null;
    }

    /**
     * Lists one level of the category tree by name. The click handler maps a clicked position back
     * to its MarketCategory through getCategory.
     */
    private inner class CategoryAdapter(private val mContext : Context) : RecyclerKit.Adapter<RecyclerListView.Holder>(){
        private var items = arrayOf<MarketCategory>();
        /**
         * Returns null for a position outside the current items, so a click on a stale position is
         * ignored.
         */
        fun getCategory(index: Int) : MarketCategory?{
            return items.getOrNull(index)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            return RecyclerListView.Holder(CategoryItemView(mContext))
        }

        override fun onBindViewHolder(holder: RecyclerListView.Holder, position: Int) {
            (holder?.itemView as? CategoryItemView)?.setTitle(items[position].name)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Replaces the whole array and rebinds every row. No diffing is done.
         */
        fun setItems(items: Array<MarketCategory>) {
            this.items = items
            notifyDataSetChanged()
            Log.e("ITEMS", this.items.toString())
        }

    }

    /**
     * Lists adverts by name and category. The click handler opens GoodsDetailFragment for the
     * advert at the clicked position.
     */
    private inner class SearchResultAdapter(private val mContext : Context) : RecyclerKit.Adapter<RecyclerListView.Holder>(){
        private var results = arrayOf<MarketAdvert>();
        fun getSearchResult(index: Int) : MarketAdvert?{
            return results.getOrNull(index)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            return RecyclerListView.Holder(SearchItemView(mContext))
        }

        override fun onBindViewHolder(holder: RecyclerListView.Holder, position: Int) {
            (holder?.itemView as? SearchItemView)?.let {
                val result = results.getOrNull(position)
                if (result != null) {
                    // Takes the highlight text from the search field as it reads when the row is
                    // bound, not from the query that fetched these results.
                    it.bindItem(result.name, searchEditText.text.toString(), result.category.name)
                }
            }
        }

        override fun getItemCount(): Int {
            return results.size
        }

        fun setResults(items: Array<MarketAdvert>) {
            this.results = items
            notifyDataSetChanged()
        }

    }

    /**
     * Uses one span per row and returns false from canScrollVertically, so this layout manager
     * does no vertical scrolling of its own.
     */
    class ListLayoutManager(private val capturedContext : Context, context: Context?, spanCount: Int) : SpanLayoutManager(context, spanCount) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }


    /**
     * Gives one category row. The title comes from gdk_search_category_item through the bound
     * titleTextView.
     */
    class CategoryItemView(context : Context) : BaseItemView(context) {
        @BindView(R.id.titleTextView)
        lateinit var titleTextView : TextView

        override fun getLayoutRes(): Int {
            return R.layout.gdk_search_category_item
        }

        fun setTitle(title : String) {
            titleTextView.text = title
        }

    }

    class SearchItemView : BaseItemView {
        @BindView(R.id.categoryTextView)
        lateinit var categoryTextView : TextView

        @BindView(R.id.titleTextView)
        lateinit var titleTextView : TextView

        /**
         * Bolds the first case-insensitive match of boldText in the title. For example, title "Red
         * Bike" with boldText "bike" gives index 4, and the span covers characters 4 to 8. When
         * there is no match the title stays plain.
         */
        fun bindItem(title: String, boldText: String, category: String) {
            val spannable = SpannableStringBuilder(title);
            val index = title.toLowerCase().indexOf(boldText.toLowerCase())
            if (index != -1) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), index, index + boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTextView.text = spannable
            categoryTextView.text = category
        }

        constructor(context: Context) : super(context) {
        }

        override fun getLayoutRes(): Int {
            return R.layout.gdk_search_advert_item

        }


    }

    private fun setupViews() {
        // Falls back to ContextHolder when the fragment has no context yet. If both are null it
        // returns at once, leaving the adapters and emptyView uninitialised.
        val context = context ?: ContextHolder.getContext() ?: return
        indicatorAnimation = AnimationUtils.loadAnimation(context, R.anim.rotation);
        indicatorAnimation.interpolator = LinearInterpolator()

        titleTextView.text = context.resources.getString(R.string.title_search).toUpperCase()
        backButton.setOnClickListener{
            handleBack()
        }

        val layoutManager = ListLayoutManager(context, context, 1);
        val itemPadding = DisplayUtil.dpToPxInt(8)

        // Starts with a blank message and is registered as the recycler's empty view.
        // updateSearchResults later swaps in the not-found text while a query is typed.
        emptyView = EmptyView(context)
        emptyView.showMessage(" ")

        emptyHolder.addView(emptyView, LayoutHelper.frameParamsGravity(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        recyclerView.setEmptyView(emptyView)
        listAdapter = CategoryAdapter(context)
        searchListAdapter = SearchResultAdapter(context)

        recyclerView.clipToPadding = false
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false;
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(1, itemPadding, true))
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))

        // Decides what a click means from whichever adapter is installed. A category click
        // descends into that category, and an advert click opens its detail screen.
        recyclerView.setOnItemClickListener{ view, position ->
            if (recyclerView.adapter == listAdapter)
            {
                val category = listAdapter.getCategory(position) ?: return@setOnItemClickListener
                showCategory(category.id)
            }
            else if (recyclerView.adapter == searchListAdapter)
            {
                val advert = searchListAdapter.getSearchResult(position)
                if (advert != null) {
                    navigator.navigateTo(GoodsDetailFragment(advert), null)
                }
            }

        };

        // Runs after every edit, so each keystroke cancels the previous request and starts a new
        // search or restores the category view.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSearchResults()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        rightIcon.visibility = View.INVISIBLE;

        // Loads the tree only once per view creation. Later navigation works entirely on the
        // cached categories.
        loadCategories();

    }

    /**
     * Picks what the list shows from the trimmed query. A non-empty query runs a server search; an
     * empty one restores the current category, reloading its adverts if it has no subcategories.
     */
    private fun updateSearchResults() {
        val searchText = searchEditText.text.toString().trim()
        // Disposes the previous request first, so a stale response cannot replace newer results.
        // The progress indicator is then reset before any new request starts.
        subscription?.dispose()
        progressBar.visibility = View.GONE
        progressBar.clearAnimation()
        if (searchText.isNotEmpty()) {
            // Shows the spinning indicator on subscribe and hides it on dispose. On error the view
            // falls back to the category list.
            subscription = doOnDispose(doOnSubscribe(ApiClient.getInstance().searchNews(searchText)) {
                progressBar.visibility = View.VISIBLE
                progressBar.startAnimation(indicatorAnimation)
            }) {
                progressBar.visibility = View.GONE
                progressBar.clearAnimation()
            }.subscribe(
                    onNext = {
                        searchListAdapter.setResults(it.results ?: arrayOf())
                        recyclerView.setAdapter(searchListAdapter)
                    },
                    onError = {
                        recyclerView.setAdapter(listAdapter)

                    }
            )

        }
        else {
                // Restores the view for the current category once the query is empty. A category
                // with no subcategories reloads its adverts; an unknown id or a category with
                // children shows listAdapter.
                val currentCategory = findCategory(currentCategoryId, null, categories)
                if (currentCategory?.first != null) {
                    if (currentCategory.first.subcategories.count() <= 0) {
                        // This request is stored in subscription, so typing a query cancels it.
                        subscription = doOnDispose(
                                doOnSubscribe(ApiClient.getInstance().getNewsSorted(categoryId = currentCategoryId)) {
                                    showProgress()
                                }) {
                            hideProgress()
                        }.subscribe {
                            searchListAdapter.setResults(it.results ?: arrayOf())
                            recyclerView.setAdapter(searchListAdapter)
                        }
                    } else {
                        recyclerView.setAdapter(listAdapter)
                        progressBar.visibility = View.GONE
                    }
                }
                else {
                    recyclerView.setAdapter(listAdapter)
                    progressBar.visibility = View.GONE
                }
        }

        // Applies to whichever adapter ends up empty. A non-empty query gets the not-found text;
        // otherwise the message stays blank.
        emptyView.showMessage( if (searchText.isNotEmpty()) "К сожалению, ничего не найдено." else " ")
    }

    private fun loadCategories() {
           // Does not store this request in subscription, so typing a query neither cancels it nor
           // is cancelled by it. On success both the cached tree and the top-level list are
           // replaced.
           doOnDispose(doOnSubscribe(ApiClient.getInstance().getMarketCategories()){showProgress()}){hideProgress()}
                    .subscribe(onNext =
                    {
                        categories = it
                        listAdapter.setItems(it)
                    },
                    onError = { Log.e("ERR", it.localizedMessage ?: "", it) }
                    )
        listAdapter.setItems(arrayOf())
    }

    /**
     * Moves to a category: it records the id, shows the category's name and children, then fetches
     * the category's adverts only when it has no children and no query is typed. An unknown id,
     * including 0, resets to the root list with the default title.
     */
    private fun showCategory(categoryId: Int) {
        currentCategoryId = categoryId
        val category = findCategory(categoryId, null, categories)
        if (category?.first != null)
        {
            titleTextView.text = category.first.name
            listAdapter.setItems(category.first.subcategories.toTypedArray())
            val searchText = searchEditText.text.toString().trim()
            Log.e("COUNT", categories.count().toString())
            Log.e("searchText", searchText)
            // Shows the category list when the category has children, while a leaf category shows
            // adverts. With a query typed, a leaf keeps whatever updateSearchResults last
            // displayed.
            if (category.first.subcategories.count() > 0)
            {
               recyclerView.setAdapter(listAdapter)
                progressBar.visibility = View.GONE
            }
            else if(searchText.isEmpty()) {

                 // Like the call in updateSearchResults, this subscription is kept, so a later
                 // query cancels it.
                 subscription?.dispose()
                 subscription = doOnDispose(doOnSubscribe(ApiClient.getInstance().getNewsSorted(categoryId = currentCategoryId)){
                     showProgress()
                 })
                 {hideProgress()}
                            .subscribe {
                                searchListAdapter.setResults(it.results ?: arrayOf())
                                recyclerView.setAdapter(searchListAdapter)
                            }
            }
        }
        else {
            // Falls back to an empty title when the fragment is detached and has no context.
            titleTextView.text = context?.getText(R.string.title_search) ?: ""
            listAdapter.setItems(categories)
            recyclerView.setAdapter(listAdapter)
        }

    }

    /**
     * Climbs one level up the tree, or leaves the screen from the root. For example, category 5
     * under 2 goes to showCategory(2), top-level 2 goes to showCategory(0), and an unknown id
     * calls activity back.
     */
    private fun handleBack() {
        val currentCategory = findCategory(currentCategoryId, null, categories)
        if (currentCategory?.first != null)
        {
            showCategory(currentCategory.second?.id ?: 0)
        }
        else {
        activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

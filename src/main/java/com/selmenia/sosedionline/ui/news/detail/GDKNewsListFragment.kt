/*
 * Shows a news feed loaded through ApiClient, narrowed by three on/off content-type flags and a
 * sort mode that the user edits in a panel built at runtime inside the `holder` layout.
 * onCreateView binds the views and calls setupViews, which wires the list and header and runs the
 * first reloadNews. Rows in the filter and sort panels call the setters, which call reloadNews
 * only when the stored value actually changes. reloadNews turns the flags into a comma-separated
 * type list and the sort mode into a text code, then fills the adapter from the response. The four
 * int fields and filterPanelOpen are shared by all click handlers, and the annotated views must be
 * bound before any of this runs.
 */
package com.selmenia.sosedionline.ui.news.detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.aliumujib.swipetorefresh.SwipeToRefreshLayout
import com.selmenia.sosedionline.R
import com.selmenia.sosedionline.data.model.News
import com.selmenia.sosedionline.layout.LayoutHelper
import com.selmenia.sosedionline.gdk.api.ApiClient
import com.selmenia.sosedionline.gdk.observable.doOnDispose
import com.selmenia.sosedionline.gdk.observable.doOnSubscribe
import com.selmenia.sosedionline.gdk.observable.subscribe
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsListFragment
import com.selmenia.sosedionline.ui.base.BaseActivity
import com.selmenia.sosedionline.ui.base.BaseFragment
import com.selmenia.sosedionline.ui.news.newsList.NewsListAdapter
import app.core.context.holder.ContextHolder

class GDKNewsListFragment() : BaseFragment(), NewsListAdapter.OnNewsClickListener {
    private lateinit var newsAdapter: NewsListAdapter
    /**
     * Holds 0, 1 or 2, which reloadNews maps to a sort code; any other value falls back to "desc".
     */
    private var sortOrder = 0
    /**
     * Each filter flag uses 1 for shown and 0 for hidden, and the panel toggles only ever switch
     * between these two values.
     */
    private var newsFilter = 1
    private var pollsFilter = 1
    private var adsFilter = 1
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
		val v = inflater.inflate(R.layout.fragment_news_list, container, false)
		(activity as BaseActivity?)?.component?.inject(this)
		// Binding has to happen before setupViews, because setupViews reads the lateinit view
		// fields.
		ButterKnife.bind(this, v)
		setupViews()
		return v
	}
	
	private fun setupViews() {
	    (context ?: ContextHolder.context)?.let {
	        mNewsSwipeRefresh.setColorSchemeResources(R.color.material_purple)
	        // A pull-to-refresh reruns all of setupViews, so each refresh creates a new adapter
	        // and reloads the news.
	        mNewsSwipeRefresh.setOnRefreshListener(SwipeToRefreshLayout.OnRefreshListener { setupViews() })
	        rightButton.setOnClickListener { toggleFilterPanel() }
	        newsAdapter = NewsListAdapter(context, this)
	        mNewsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
	        mNewsRecyclerView.adapter = newsAdapter
	        backButton.visibility = View.INVISIBLE
	        titleTextView.text = ContextHolder.getString(R.string.tab_news)?.toUpperCase()
	        reloadNews()
	    }
            
	}
	@BindView(R.id.back)
	lateinit var backButton: FrameLayout
	
	@BindView(R.id.expand_elements)
	lateinit var holder: LinearLayout
		
	@BindView(R.id.news_recycler_view)
	lateinit var mNewsRecyclerView: RecyclerView
		
	@BindView(R.id.news_swipe_refresh)
	lateinit var mNewsSwipeRefresh: SwipeToRefreshLayout
	/**
	 * Decides whether the right header button opens or closes the panel.
	 */
	private var filterPanelOpen: Boolean = false
	private fun toggleFilterPanel() {
		// Clearing first means the panel never ends up with duplicate rows, whichever branch runs.
		holder.removeAllViews()
		if (filterPanelOpen) {
			filterPanelOpen = false;
			closeFilterPanel(null)	
		} else {
			filterPanelOpen = true;
		    showFilterPanel()
		}
	}
	
	@BindView(R.id.modalBackground)
	lateinit var modalBackground: FrameLayout
	
	@BindView(R.id.noNews)
	lateinit var noNews: View
	/**
	 * Builds the panel from scratch each time: three checkbox rows, then one row that opens the
	 * sort choices. The sort panel's back button also comes here.
	 */
	private fun showFilterPanel() {
		holder.removeAllViews()
		backButton.visibility = View.GONE
		modalBackground.visibility = View.VISIBLE
		rightIcon.setImageDrawable(
			context!!.getDrawable(R.drawable.ic_close_dark)
		)
	    titleTextView.text = context!!.getString(R.string.news_filter_title).toUpperCase()
	    
	    val newsItem = GoodsListFragment.FilterItemCheckView(context!!)
	    newsItem.bind(newsFilter == 1,
		    "Показывать Новости",
		    true);
	    // The setter reloads the news before the row is rebound. For example, with newsFilter 1, a
	    // tap calls setNewsFilter(0), reloads without type 1, and redraws the row unchecked.
	    newsItem.setOnClickListener {
		    setNewsFilter(if (newsFilter == 0) 1 else 0)
		    newsItem.bind(newsFilter == 1,
			    "Показывать Новости",
			    true)
	    }
	    holder.addView(newsItem, LayoutHelper.linearParams(
	        ViewGroup.LayoutParams.MATCH_PARENT,
	        ViewGroup.LayoutParams.WRAP_CONTENT
	    ))
		
		
		val pollsItem = GoodsListFragment.FilterItemCheckView(context!!)
		pollsItem.bind(pollsFilter == 1,
			"Показывать Опросы",
			true);
		pollsItem.setOnClickListener {
			setPollsFilter(if (pollsFilter == 0) 1 else 0)
			pollsItem.bind(pollsFilter == 1,
				"Показывать Опросы",
				true)
		}
		holder.addView(pollsItem, LayoutHelper.linearParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		))
	    
		
		val adsItem = GoodsListFragment.FilterItemCheckView(context!!)
		adsItem.bind(adsFilter == 1,
			"Показывать Рекламу",
			true);
		adsItem.setOnClickListener {
			setAdsFilter(if (adsFilter == 0) 1 else 0)
			adsItem.bind(adsFilter == 1,
				"Показывать Рекламу",
				true)
		}
		holder.addView(adsItem, LayoutHelper.linearParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		))
	    
		
		// Opens the sort order selection
	    val moreItem = GoodsListFragment.FilterItemMoreView(context!!)
	    moreItem.bind("Показывать сначала новые");
	    moreItem.setOnClickListener {
		    showSortPanel()
	    }
	    holder.addView(moreItem, LayoutHelper.linearParams(
	        ViewGroup.LayoutParams.MATCH_PARENT,
	        ViewGroup.LayoutParams.WRAP_CONTENT
	    ))
	}
	
	/**
	 * Swaps the panel contents for three sort choices, marking as checked the one that matches
	 * sortOrder.
	 */
	private fun showSortPanel() {
		holder.removeAllViews()
		titleTextView.text = "порядок выдачи".toUpperCase()
		backButton.visibility = View.VISIBLE
		rightIcon.setImageDrawable(
			context!!.getDrawable(R.drawable.ic_close_dark)
		)
		// Back returns to the filter panel, which is rebuilt with the current flag values.
		backButton.setOnClickListener {
			showFilterPanel()
		}

	    
	    
	    val item = GoodsListFragment.FilterItemView(context!!)
	    item.bind(sortOrder == 0,
	        "Сначала новые",
	        true);
	    // Choosing an option applies it, which reloads only if it differs, and closes the panel
	    // straight away.
	    item.setOnClickListener {
	        setSortOrder(0)
		    closeFilterPanel(item)
	    }
	    holder.addView(item, LayoutHelper.linearParams(
	        ViewGroup.LayoutParams.MATCH_PARENT,
	        ViewGroup.LayoutParams.WRAP_CONTENT
	    ))
	    
	    
	    val olditem = GoodsListFragment.FilterItemView(context!!)
	    olditem.bind(sortOrder == 1,
	        "Сначала старые",
	        true);
	    olditem.setOnClickListener {
	        setSortOrder(1)
		    closeFilterPanel(olditem)
	    }
	    holder.addView(olditem, LayoutHelper.linearParams(
	        ViewGroup.LayoutParams.MATCH_PARENT,
	        ViewGroup.LayoutParams.WRAP_CONTENT
	    ))
	    
	    
	    val adminposts = GoodsListFragment.FilterItemView(context!!)
	    adminposts.bind(sortOrder == 2,
	        "Сначала от администратора",
	        true);
	    adminposts.setOnClickListener {
	        setSortOrder(2)
		    closeFilterPanel(adminposts)
	    }
	    holder.addView(adminposts, LayoutHelper.linearParams(
	        ViewGroup.LayoutParams.MATCH_PARENT,
	        ViewGroup.LayoutParams.WRAP_CONTENT
	    ))
	}
	
	
	private fun reloadNews() {
		// Comma-separated news types: 1 news, 5 polls, 4 ads
		val filters = if (newsFilter != 0 || pollsFilter != 0 || adsFilter != 0) {
			val filters = ArrayList<Int>()
			if (newsFilter == 1) {
				filters += 1
			}
			if (pollsFilter == 1) {
				filters += 5
			}
			if (adsFilter == 1) {
				filters += 4
			}
			filters.joinToString(",")
		} else null
		if (filters == null) {
			newsAdapter.setNews(ArrayList())
			noNews.visibility = View.VISIBLE
			return
		}
		val sort = when (sortOrder) {
			0 -> "desc"
			1 -> "asc"
			2 -> "admin"
			else -> "desc"
		}
		// The doOnSubscribe handler shows progress and hides the empty view; the doOnDispose
		// handler hides progress and stops the refresh spinner.
		ApiClient.getInstance().getNewsByCompany(filters, sort).doOnSubscribe{
			showProgress()
			noNews.visibility = View.GONE
		}.doOnDispose {
			hideProgress()
			mNewsSwipeRefresh.isRefreshing = false;
		}.subscribe({ news ->
			noNews.visibility = if (news.size > 0) View.GONE else View.VISIBLE
			newsAdapter.setNews(news)
		},{
			// Errors are only logged, so the list keeps whatever it showed before.
			Log.e("ERR", it.toString())
		})
	}
	
	/**
	 * The new value is stored first, and a request happens only on a change. For example, with
	 * sortOrder 0, setSortOrder(0) makes no call.
	 */
	private fun setSortOrder(sort: Int) {
	    val changed = sortOrder != sort
		sortOrder = sort
		if (changed) {
		    reloadNews()
		}
	}
	private fun setNewsFilter(sort: Int) {
		val changed = newsFilter != sort
		newsFilter = sort
		if (changed) {
			reloadNews()
		}
	}
	private fun setPollsFilter(sort: Int) {
		val changed = pollsFilter != sort
		pollsFilter = sort
		if (changed) {
			reloadNews()
		}
	}
	private fun setAdsFilter(sort: Int) {
		val changed = adsFilter != sort
		adsFilter = sort
		if (changed) {
			reloadNews()
		}
	}
	
	/**
	 * A null click is ignored. Items with type 5 open the poll detail screen, and every other type
	 * opens the news detail screen.
	 */
	override fun onNewsClick(news: News?) {
	    news?.let {
	        if (news.type == 5) {
				navigator.navigateTo(PollsDetailFragment(it), null)
			} else {
				navigator.navigateTo(NewsDetailFragment(it), null)
	        }
	    }
	}
	
	
	@BindView(R.id.rightIcon)
	lateinit var rightIcon: ImageView
	

	
	@BindView(R.id.right)
	lateinit var rightButton: FrameLayout
	
	
	@BindView(R.id.title)
	lateinit var titleTextView: TextView


	/**
	 * Puts the header back to its normal state: filter icon, news tab title, back button hidden
	 * and modal background gone. It also resets filterPanelOpen, so the next tap on the right
	 * button opens the panel again.
	 */
	fun closeFilterPanel(it: View?) {
		backButton.visibility = View.GONE		
		filterPanelOpen = false
		holder.removeAllViews()
		rightIcon.setImageDrawable(
			context!!.getDrawable(R.drawable.ic_filter)
		)
		titleTextView.text = ContextHolder.getString(R.string.tab_news)?.toUpperCase()
		modalBackground.visibility = View.GONE
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
}

/*
 * Attaches the news list fragment's recycler view, swipe-to-refresh layout and empty-state view,
 * looked up by id in the fragment's root, and nulls them on unbind. noNews is fetched without a
 * type check and stays a plain View, while the other two must match their declared classes or the
 * lookup throws.
 */
package com.selmenia.sosedionline.ui.news.newsList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.sosedionline.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
    target.mNewsSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.news_swipe_refresh, "field 'mNewsSwipeRefresh'", SwipeToRefreshLayout.class);
    target.noNews = Utils.findRequiredView(source, R.id.noNews, "field 'noNews'");
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // Repeating unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsRecyclerView = null;
    target.mNewsSwipeRefresh = null;
    target.noNews = null;
  }
}

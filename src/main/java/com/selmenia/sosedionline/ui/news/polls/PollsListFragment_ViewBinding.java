/*
 * Finds the fragment's three view fields by id in the inflated layout when constructed, and sets
 * them back to null on unbind. findRequiredViewAsType and findRequiredView throw if a view is
 * missing or has the wrong type.
 */
package com.selmenia.sosedionline.ui.news.polls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.sosedionline.R;

public class PollsListFragment_ViewBinding implements Unbinder {
  private PollsListFragment target;

  public PollsListFragment_ViewBinding(PollsListFragment target, View source) {
    this.target = target;

    target.mPollsRecyclerView = Utils.findRequiredViewAsType(source, R.id.polls_recycler_view, "field 'mPollsRecyclerView'", RecyclerView.class);
    target.mPollSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.poll_swipe_refresh, "field 'mPollSwipeRefresh'", SwipeToRefreshLayout.class);
    target.noPolls = Utils.findRequiredView(source, R.id.noPolls, "field 'noPolls'");
  }

  @Override
  public void unbind() {
    PollsListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollsRecyclerView = null;
    target.mPollSwipeRefresh = null;
    target.noPolls = null;
  }
}

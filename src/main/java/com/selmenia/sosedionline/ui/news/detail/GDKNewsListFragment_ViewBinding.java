/*
 * Binds the views of a news list layout to fields of GDKNewsListFragment and later clears them.
 * The constructor looks up each view by id in the inflated source view and casts it to the field's
 * type; ButterKnife's findRequiredView calls throw if an id is absent from the layout. unbind
 * reverses this once, nulling every field it set, so the constructor must run after inflation and
 * unbind at most once afterwards.
 */
package com.selmenia.sosedionline.ui.news.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.sosedionline.R;

public final class GDKNewsListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, and that null is what marks the binding as
   * already cleared.
   */
  private GDKNewsListFragment target;

  public GDKNewsListFragment_ViewBinding(GDKNewsListFragment target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButton'", FrameLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    target.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
    target.mNewsSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.news_swipe_refresh, "field 'mNewsSwipeRefresh'", SwipeToRefreshLayout.class);
    // noNews is bound as a plain View with no cast, so any view type under that id is accepted.
    target.noNews = Utils.findRequiredView(source, R.id.noNews, "field 'noNews'");
  }

  @Override
  public void unbind() {
    GDKNewsListFragment target = this.target;
    // A second unbind throws instead of silently nulling fields on a fragment that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment once unbind
    // returns.
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
    target.rightButton = null;
    target.rightIcon = null;
    target.holder = null;
    target.modalBackground = null;
    target.mNewsRecyclerView = null;
    target.mNewsSwipeRefresh = null;
    target.noNews = null;
  }
}

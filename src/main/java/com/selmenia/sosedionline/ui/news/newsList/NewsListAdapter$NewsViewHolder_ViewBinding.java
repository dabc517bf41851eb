/*
 * Connects a news list row holder's seven view fields to views in the row layout and nulls them on
 * unbind. Each lookup is required and type-checked, so a row layout missing any of these ids, or
 * holding a different view class under one, throws when the binding is constructed. As with other
 * bindings, unbind may be called only once.
 */
package com.selmenia.sosedionline.ui.news.newsList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class NewsListAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private NewsListAdapter.NewsViewHolder target;

  public NewsListAdapter$NewsViewHolder_ViewBinding(NewsListAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.new_date, "field 'mDate'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'mTitle'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    target.mShortDescription = Utils.findRequiredViewAsType(source, R.id.new_short_description, "field 'mShortDescription'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'mImageView'", ImageView.class);
    target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.new_more_btn, "field 'mMoreBtn'", ImageView.class);
    target.notViewed = Utils.findRequiredViewAsType(source, R.id.notViewed, "field 'notViewed'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsListAdapter.NewsViewHolder target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mTitle = null;
    target.typeTextView = null;
    target.mShortDescription = null;
    target.mImageView = null;
    target.mMoreBtn = null;
    target.notViewed = null;
  }
}

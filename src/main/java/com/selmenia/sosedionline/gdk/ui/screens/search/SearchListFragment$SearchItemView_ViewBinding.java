/*
 * Fills the category and title text views of a SearchListFragment.SearchItemView from its source
 * view by id, throwing if either id is missing, and nulls them on unbind.
 */
package com.selmenia.sosedionline.gdk.ui.screens.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class SearchListFragment$SearchItemView_ViewBinding implements Unbinder {
  private SearchListFragment.SearchItemView target;

  public SearchListFragment$SearchItemView_ViewBinding(SearchListFragment.SearchItemView target, View source) {
    this.target = target;

    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchListFragment.SearchItemView target = this.target;
    // Because this.target is cleared before the fields, a second unbind throws here instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTextView = null;
    target.titleTextView = null;
  }
}

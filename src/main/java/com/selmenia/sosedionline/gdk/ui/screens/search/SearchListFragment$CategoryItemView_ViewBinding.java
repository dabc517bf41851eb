/*
 * Binds the single title text view of a SearchListFragment.CategoryItemView from its source view
 * by id, and nulls it again on unbind.
 */
package com.selmenia.sosedionline.gdk.ui.screens.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class SearchListFragment$CategoryItemView_ViewBinding implements Unbinder {
  private SearchListFragment.CategoryItemView target;

  public SearchListFragment$CategoryItemView_ViewBinding(SearchListFragment.CategoryItemView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchListFragment.CategoryItemView target = this.target;
    // unbind is single-use: after the first call, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}

/*
 * Binds FAQListFragment's recycler view and search view by id. Taps on the back icon are routed to
 * onBackClick through a debounced listener. The back icon is kept only in viewBack so unbind can
 * remove its listener; unbind also nulls the fragment's fields and throws if the binding has
 * already been cleared.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class FAQListFragment_ViewBinding implements Unbinder {
  private FAQListFragment target;

  private View viewBack;

  public FAQListFragment_ViewBinding(final FAQListFragment target, View source) {
    this.target = target;

    View view;
    target.faqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faqRecyclerView, "field 'faqRecyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // The back icon has no field in the fragment, so it is looked up as a plain View only so the
    // click listener can be attached.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FAQListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqRecyclerView = null;
    target.searchView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

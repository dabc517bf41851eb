/*
 * Looks up faqTitleTextView in a question row and stores the TextView in
 * FAQListAdapter.ViewHolder. unbind nulls that field and throws IllegalStateException if it is
 * called again after the binding has been cleared.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class FAQListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQListAdapter.ViewHolder target;

  public FAQListAdapter$ViewHolder_ViewBinding(FAQListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.faqTitleTextView = Utils.findRequiredViewAsType(source, R.id.faqTitleTextView, "field 'faqTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqTitleTextView = null;
  }
}

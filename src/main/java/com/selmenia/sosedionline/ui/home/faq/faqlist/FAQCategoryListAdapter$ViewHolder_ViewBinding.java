/*
 * Wires a category row's views into FAQCategoryListAdapter.ViewHolder. The constructor looks up
 * each view by id in the inflated row and stores it in the holder's field. Both the expand icon
 * and the category title get a debounced click listener that calls expandClick, so tapping either
 * one toggles the row. The two clicked views are kept in fields so unbind can detach their
 * listeners; unbind also nulls the holder's fields and may run only once per binding.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class FAQCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQCategoryListAdapter.ViewHolder target;

  private View viewExpandImage;

  private View viewFaqCategoryText;

  public FAQCategoryListAdapter$ViewHolder_ViewBinding(final FAQCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string if the id is absent from the row layout,
    // so every id bound here must exist in list_item_faq_category.
    view = Utils.findRequiredView(source, R.id.expandImageView, "field 'expandImageView' and method 'expandClick'");
    target.expandImageView = Utils.castView(view, R.id.expandImageView, "field 'expandImageView'", ImageView.class);
    viewExpandImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faqCategoryTextView, "field 'faqCategoryTextView' and method 'expandClick'");
    target.faqCategoryTextView = Utils.castView(view, R.id.faqCategoryTextView, "field 'faqCategoryTextView'", TextView.class);
    viewFaqCategoryText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandClick();
      }
    });
    target.faqItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.faqItemRecyclerView, "field 'faqItemRecyclerView'", RecyclerView.class);
    target.faqCategoryContainer = Utils.findRequiredView(source, R.id.faqCategoryContainer, "field 'faqCategoryContainer'");
  }

  @Override
  public void unbind() {
    FAQCategoryListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandImageView = null;
    target.faqCategoryTextView = null;
    target.faqItemRecyclerView = null;
    target.faqCategoryContainer = null;

    viewExpandImage.setOnClickListener(null);
    viewExpandImage = null;
    viewFaqCategoryText.setOnClickListener(null);
    viewFaqCategoryText = null;
  }
}

/*
 * Connects FAQDetailsFragment to its inflated layout. The constructor looks up each view by id and
 * stores the three text views on the fragment. It routes clicks on the attachment row and on the
 * back button to the fragment's handlers. unbind reverses this and may be called only once.
 */
package com.selmenia.sosedionline.ui.home.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

/**
 * Binds FAQDetailsFragment (and its subclass FaqDetailsInjector, whose layout has the same ids).
 */
public class FAQDetailsFragment_ViewBinding implements Unbinder {
  private FAQDetailsFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View attachmentView;
  private View backImageView;

  public FAQDetailsFragment_ViewBinding(final FAQDetailsFragment target, View source) {
    this.target = target;

    View view;
    // The find methods throw when an id is missing from the layout, and the string names the field
    // in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.faq_title_text_view, "field 'titleTextView'", TextView.class);
    target.textTextView = Utils.findRequiredViewAsType(source, R.id.faq_text_view, "field 'textTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.faq_attachment_text_view, "field 'attachmentTextView' and method 'onAttachmentClick'");
    target.attachmentTextView = Utils.castView(view, R.id.faq_attachment_text_view, "field 'attachmentTextView'", TextView.class);
    attachmentView = view;
    // The debouncing listener turns a rapid double tap into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentClick();
      }
    });
    // The back button is not stored on the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FAQDetailsFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.textTextView = null;
    target.attachmentTextView = null;

    attachmentView.setOnClickListener(null);
    attachmentView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}

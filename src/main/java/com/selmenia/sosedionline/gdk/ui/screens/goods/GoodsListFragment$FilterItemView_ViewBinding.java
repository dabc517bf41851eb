/*
 * Binds the radio, title and sort views of a GoodsListFragment.FilterItemView from its source view
 * and clears them on unbind, using the same three ids as the check and more variants.
 */
package com.selmenia.sosedionline.gdk.ui.screens.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class GoodsListFragment$FilterItemView_ViewBinding implements Unbinder {
  private GoodsListFragment.FilterItemView target;

  public GoodsListFragment$FilterItemView_ViewBinding(GoodsListFragment.FilterItemView target, View source) {
    this.target = target;

    target.radioImageView = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.sortImageView = Utils.findRequiredViewAsType(source, R.id.sortImage, "field 'sortImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsListFragment.FilterItemView target = this.target;
    // Clearing this.target before the fields makes unbind single-use: a repeated call reaches this
    // check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioImageView = null;
    target.titleTextView = null;
    target.sortImageView = null;
  }
}

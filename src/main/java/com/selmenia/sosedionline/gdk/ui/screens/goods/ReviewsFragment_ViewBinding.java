/*
 * Binds seven views of a reviews screen into fields of a ReviewsFragment and clears them on
 * unbind. It uses the same header ids as the other screens in this package, plus a list and a
 * write button. Any missing id or wrong view class makes the constructor throw. unbind may run
 * once and then leaves every bound field null.
 */
package com.selmenia.sosedionline.gdk.ui.screens.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.gdk.widget.Helper.RecyclerListView;

public final class ReviewsFragment_ViewBinding implements Unbinder {
  private ReviewsFragment target;

  public ReviewsFragment_ViewBinding(ReviewsFragment target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    // The list goes into a field named recyclerListView rather than recyclerView, read from
    // R.id.recycler.
    target.recyclerListView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerListView'", RecyclerListView.class);
    // Required to be a TextView here, whereas GoodsDetailFragment binds a writeButton as a
    // FrameLayout from its own layout.
    target.writeButton = Utils.findRequiredViewAsType(source, R.id.writeButton, "field 'writeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewsFragment target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
    target.rightButtonHolder = null;
    target.rightIcon = null;
    target.holder = null;
    target.recyclerListView = null;
    target.writeButton = null;
  }
}

/*
 * Binds eight views of a goods list screen into fields of a GoodsListFragment and clears them on
 * unbind. Five of them use the header ids back, title, right, rightIcon and expand_elements, which
 * the other screens in this package also bind. Each lookup throws IllegalStateException if its id
 * is absent or its view has the wrong class. unbind works once after a successful construction.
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

public final class GoodsListFragment_ViewBinding implements Unbinder {
  private GoodsListFragment target;

  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    this.target = target;

    // Bound from R.id.recycler, while AuthorProfileFragment reads its list from
    // R.id.recyclerDetail.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerListView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    // modalBackground and emptyHolder are required like the rest. A layout without either makes
    // the constructor throw rather than leaving the field null.
    target.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
    target.emptyHolder = Utils.findRequiredViewAsType(source, R.id.emptyHolder, "field 'emptyHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoodsListFragment target = this.target;
    // A repeated unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the eight fields set in the constructor is reset here, so the fragment drops its
    // view references.
    target.recyclerView = null;
    target.backButton = null;
    target.titleTextView = null;
    target.rightButtonHolder = null;
    target.rightIcon = null;
    target.holder = null;
    target.modalBackground = null;
    target.emptyHolder = null;
  }
}

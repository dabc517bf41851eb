/*
 * Looks up six views in a given view tree and stores them in fields of an AuthorProfileFragment,
 * then clears them again on unbind. The constructor does every lookup at once and throws on the
 * first id that is absent or holds a view of the wrong class. unbind works once after a successful
 * construction and leaves the fragment's view fields null.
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

public final class AuthorProfileFragment_ViewBinding implements Unbinder {
  private AuthorProfileFragment target;

  public AuthorProfileFragment_ViewBinding(AuthorProfileFragment target, View source) {
    this.target = target;

    // The list is read from R.id.recyclerDetail, not from R.id.recycler as in the other list
    // screens, so this layout must carry that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerDetail, "field 'recyclerView'", RecyclerListView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthorProfileFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backButton = null;
    target.titleTextView = null;
    target.rightButtonHolder = null;
    target.rightIcon = null;
    target.holder = null;
  }
}

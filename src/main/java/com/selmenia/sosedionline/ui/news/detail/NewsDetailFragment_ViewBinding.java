/*
 * Binds the views of the news detail layout to NewsDetailFragment's fields and later clears them.
 * The constructor finds each view by id in the inflated source view and casts it to the field's
 * type; ButterKnife's findRequiredView calls throw if an id is missing. unbind nulls each field it
 * set and may run only once, since a second call throws.
 */
package com.selmenia.sosedionline.ui.news.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class NewsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is its only record of having run.
   */
  private NewsDetailFragment target;

  /**
   * Called with the fragment and its inflated root after inflation; all fourteen fields are
   * assigned here, and the fragment's populateViews and setupHeader rely on them being set.
   */
  public NewsDetailFragment_ViewBinding(NewsDetailFragment target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.posterImageView = Utils.findRequiredViewAsType(source, R.id.posterImageView, "field 'posterImageView'", ImageView.class);
    target.authorImageView = Utils.findRequiredViewAsType(source, R.id.new_author_image, "field 'authorImageView'", ImageView.class);
    target.new_author = Utils.findRequiredViewAsType(source, R.id.new_author, "field 'new_author'", TextView.class);
    target.new_date = Utils.findRequiredViewAsType(source, R.id.new_date, "field 'new_date'", TextView.class);
    target.new_title = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'new_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.likeHolder = Utils.findRequiredViewAsType(source, R.id.likeHolder, "field 'likeHolder'", LinearLayout.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIcon'", ImageView.class);
    target.mLikeText = Utils.findRequiredViewAsType(source, R.id.like_text_view, "field 'mLikeText'", TextView.class);
    target.mCommentCountText = Utils.findRequiredViewAsType(source, R.id.comment_text_view, "field 'mCommentCountText'", TextView.class);
    target.commentHolder = Utils.findRequiredViewAsType(source, R.id.commentHolder, "field 'commentHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that a newer binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding keeps no hold on the fragment once unbind
    // returns.
    this.target = null;

    target.backButton = null;
    target.rightButton = null;
    target.titleTextView = null;
    target.posterImageView = null;
    target.authorImageView = null;
    target.new_author = null;
    target.new_date = null;
    target.new_title = null;
    target.webView = null;
    target.likeHolder = null;
    target.likeIcon = null;
    target.mLikeText = null;
    target.mCommentCountText = null;
    target.commentHolder = null;
  }
}

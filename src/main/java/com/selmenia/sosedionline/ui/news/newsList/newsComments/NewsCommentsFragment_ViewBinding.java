/*
 * Butter Knife binding for the comments fragment. The constructor finds each required view, stores
 * it in the fragment's field, and wires the like, send and back views to the fragment's onClick.
 * unbind nulls those fields, removes the three click listeners and drops the fragment, and fails
 * if it is called twice.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.vanniktech.emoji.EmojiEditText;

public class NewsCommentsFragment_ViewBinding implements Unbinder {
  private NewsCommentsFragment target;

  private View likeView;

  private View sendView;

  private View backView;

  public NewsCommentsFragment_ViewBinding(final NewsCommentsFragment target, View source) {  
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and the view is kept in likeView so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.like_text_view, "field 'mLikeCount' and method 'onClick'");
    target.mLikeCount = Utils.castView(view, R.id.like_text_view, "field 'mLikeCount'", TextView.class);
    likeView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // first one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.text_view_comment, "field 'mCommentCount'", TextView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'mComments'", RecyclerView.class);
    target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mCommentEdt'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.send_btn, "field 'mSendBtn'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmojiBtn = Utils.findRequiredViewAsType(source, R.id.emoji_btn, "field 'mEmojiBtn'", ImageView.class);
    // Stored as a plain View because only its visibility and animation are used.
    target.endlessIndicator = Utils.findRequiredView(source, R.id.endlessIndicator, "field 'endlessIndicator'");
    // The back arrow has no field; only its listener is bound, so the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {  
    NewsCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeCount = null;
    target.mCommentCount = null;
    target.mComments = null;
    target.mCommentEdt = null;
    target.mSendBtn = null;
    target.mEmojiBtn = null;
    target.endlessIndicator = null;

    // Clearing the listeners stops these views, which may outlive the binding, from calling into
    // the fragment.
    likeView.setOnClickListener(null);
    likeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Butter Knife binding for one comment row. The constructor finds six required child views in the
 * row and assigns them to the holder's fields. unbind nulls those fields and drops its reference
 * to the holder.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.vanniktech.emoji.EmojiTextView;

public class NewsCommentsAdapter$NewsCommentsViewHolder_ViewBinding implements Unbinder {
  private NewsCommentsAdapter.NewsCommentsViewHolder target;

  public NewsCommentsAdapter$NewsCommentsViewHolder_ViewBinding(NewsCommentsAdapter.NewsCommentsViewHolder target,
      View source) {  
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the field name
    // is put in that message.
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.editImageView, "field 'editImageView'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentText'", EmojiTextView.class);
    target.mAttachment = Utils.findRequiredViewAsType(source, R.id.attachment_text, "field 'mAttachment'", TextView.class);
  }

  @Override
  public void unbind() {  
    NewsCommentsAdapter.NewsCommentsViewHolder target = this.target;
    // The first unbind nulls target below, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editImageView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mCommentText = null;
    target.mAttachment = null;
  }
}

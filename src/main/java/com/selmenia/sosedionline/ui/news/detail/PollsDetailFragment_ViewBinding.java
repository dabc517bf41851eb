/*
 * Binds the poll detail fragment's view fields to views found by id inside a source view, and
 * clears them again on unbind. The constructor looks up all seventeen ids with
 * Utils.findRequiredView or findRequiredViewAsType, which throw if a view is missing or of another
 * class, so the layout must contain every id. unbind then nulls each field it set, and it can run
 * only once per binding instance.
 */
package com.selmenia.sosedionline.ui.news.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class PollsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here marks that the bindings are already
   * cleared.
   */
  private PollsDetailFragment target;

  /**
   * Fields are assigned directly on the target, so they are usable as soon as this constructor
   * returns; source is the view hierarchy searched for each id.
   */
  public PollsDetailFragment_ViewBinding(PollsDetailFragment target, View source) {
    this.target = target;

    // The quoted description such as "field 'mAuthorName'" only goes into the exception message
    // raised when the id cannot be found or has the wrong type.
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.poll_author, "field 'mAuthorName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.poll_date, "field 'mDate'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.poll_title, "field 'mTitle'", TextView.class);
    target.pollDescriptions = Utils.findRequiredViewAsType(source, R.id.poll_descriptions, "field 'pollDescriptions'", TextView.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.poll_author_image, "field 'mCircleImageView'", ImageView.class);
    target.mPollFooter = Utils.findRequiredViewAsType(source, R.id.poll_footer, "field 'mPollFooter'", ConstraintLayout.class);
    target.mPollAnswers = Utils.findRequiredViewAsType(source, R.id.poll_answers_container, "field 'mPollAnswers'", LinearLayout.class);
    // mHeader uses the untyped lookup, so it is stored as a plain View and any view class under
    // R.id.header is accepted.
    target.mHeader = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIcon'", ImageView.class);
    target.mLikeText = Utils.findRequiredViewAsType(source, R.id.like_text_view, "field 'mLikeText'", TextView.class);
    target.mCommentCountText = Utils.findRequiredViewAsType(source, R.id.comment_text_view, "field 'mCommentCountText'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'mImageView'", ImageView.class);
    target.commentHolder = Utils.findRequiredViewAsType(source, R.id.commentHolder, "field 'commentHolder'", LinearLayout.class);
    target.likeHolder = Utils.findRequiredViewAsType(source, R.id.likeHolder, "field 'likeHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing makes a second unbind call
    // hit the null check and throw IllegalStateException instead of clearing twice.
    PollsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so the fragment must not
    // touch these fields after unbind.
    target.mAuthorName = null;
    target.mDate = null;
    target.mTitle = null;
    target.pollDescriptions = null;
    target.mCircleImageView = null;
    target.mPollFooter = null;
    target.mPollAnswers = null;
    target.mHeader = null;
    target.rightButton = null;
    target.titleTextView = null;
    target.backButton = null;
    target.likeIcon = null;
    target.mLikeText = null;
    target.mCommentCountText = null;
    target.mImageView = null;
    target.commentHolder = null;
    target.likeHolder = null;
  }
}

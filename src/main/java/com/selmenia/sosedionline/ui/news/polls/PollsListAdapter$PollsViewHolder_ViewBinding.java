/*
 * Connects each view field of PollsListAdapter.PollsViewHolder to its child view in an item
 * layout, and later releases those references. The constructor looks up fourteen views by resource
 * id in the source view and checks the type of all of them except mHeader. unbind clears the same
 * fields and the stored target, and it can run only once.
 */
package com.selmenia.sosedionline.ui.news.polls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PollsListAdapter$PollsViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private PollsListAdapter.PollsViewHolder target;

    public PollsListAdapter$PollsViewHolder_ViewBinding(PollsListAdapter.PollsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view found has
        // a different type; the quoted field name goes into that error message.
        target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.poll_author, "field 'mAuthorName'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.poll_date, "field 'mDate'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.poll_title, "field 'mTitle'", TextView.class);
        target.mPollLabel = Utils.findRequiredViewAsType(source, R.id.poll_label, "field 'mPollLabel'", TextView.class);
        target.pollDescriptions = Utils.findRequiredViewAsType(source, R.id.poll_descriptions, "field 'pollDescriptions'", TextView.class);
        target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.poll_author_image, "field 'mCircleImageView'", ImageView.class);
        target.mOpenIcon = Utils.findRequiredViewAsType(source, R.id.open_icon, "field 'mOpenIcon'", ImageView.class);
        target.mPollFooter = Utils.findRequiredViewAsType(source, R.id.poll_footer, "field 'mPollFooter'", ConstraintLayout.class);
        target.mPollAnswers = Utils.findRequiredViewAsType(source, R.id.poll_answers_container, "field 'mPollAnswers'", LinearLayout.class);
        // Looked up as a plain View, so a view of any type with this id is accepted.
        target.mHeader = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mLikeText = Utils.findRequiredViewAsType(source, R.id.like_text_view, "field 'mLikeText'", TextView.class);
        target.mCommentCountText = Utils.findRequiredViewAsType(source, R.id.comment_text_view, "field 'mCommentCountText'", TextView.class);
        target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mLikeIcon'", ImageView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PollsListAdapter.PollsViewHolder target = this.target;
        // The target is nulled right below, so a repeated call fails at this check instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAuthorName = null;
        target.mDate = null;
        target.mTitle = null;
        target.mPollLabel = null;
        target.pollDescriptions = null;
        target.mCircleImageView = null;
        target.mOpenIcon = null;
        target.mPollFooter = null;
        target.mPollAnswers = null;
        target.mHeader = null;
        target.mLikeText = null;
        target.mCommentCountText = null;
        target.mLikeIcon = null;
        target.mImageView = null;
    }
}

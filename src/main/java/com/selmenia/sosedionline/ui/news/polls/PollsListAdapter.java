/*
 * Shows polls, each a News item, in a RecyclerView and reports user actions to an
 * OnPollActionListener. setData copies the list and supplies comment counts per news id. bindNews
 * fills one row: a completed poll gets result rows with counts, percentages and up to four voter
 * avatars, and an open poll gets one button per answer. updateNews, setLike and setCommentsEnabled
 * change state and redraw only the row with the matching id. A single commentsEnabled flag shared
 * by all rows decides whether a like click is sent.
 */
package com.selmenia.sosedionline.ui.news.polls;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.data.model.Answer;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.utils.StringFormatUtils;

import java.util.ArrayList;

public class PollsListAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnPollActionListener listener;

    private ArrayList<News> items;
    /**
     * Maps a news id to a comment count that, when present, is shown instead of the item's own
     * messageCommentCount; setCommentCounts replaces the whole map.
     */
    private LongSparseArray commentCounts = new LongSparseArray<>();
    /**
     * One flag for the whole adapter rather than one per item; onLikeClick reads it, and setLike
     * sets it back to true.
     */
    private boolean commentsEnabled = true;


    public PollsListAdapter(Context context, OnPollActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items stays null until setData is called, so the list reports no rows before then.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setCommentCounts(LongSparseArray<Integer> commentCounts) {
        this.commentCounts = commentCounts;
        // Redraws every row, since the count of any row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNews((PollsViewHolder) holder, position);
    }

    public void updateNews(News itemNews) {
        // Matches by id and replaces only the first match; an id that is not in the list changes
        // nothing. setData must have run first, because items is used directly.
        for (int i = 0; i < items.size(); i++) {
            if (itemNews.id == items.get(i).id) {
                items.set(i, itemNews);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class PollsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.poll_author)
        TextView mAuthorName;
        @BindView(R.id.poll_date)
        TextView mDate;
        @BindView(R.id.poll_title)
        TextView mTitle;
        @BindView(R.id.poll_label)
        TextView mPollLabel;
        @BindView(R.id.poll_descriptions)
        TextView pollDescriptions;
        @BindView(R.id.poll_author_image)
        ImageView mCircleImageView;
        @BindView(R.id.open_icon)
        ImageView mOpenIcon;
        @BindView(R.id.poll_footer)
        ConstraintLayout mPollFooter;
        @BindView(R.id.poll_answers_container)
        LinearLayout mPollAnswers;
        @BindView(R.id.header)
        View mHeader;
        @BindView(R.id.like_text_view)
        TextView mLikeText;
        @BindView(R.id.comment_text_view)
        TextView mCommentCountText;
        @BindView(R.id.like_icon)
        ImageView mLikeIcon;
        @BindView(R.id.new_image)
        ImageView mImageView;

        /**
         * Set to 1 or 0 by toggleFooter when the user opens or closes the footer; it stays -1
         * until the first toggle.
         */
        int footerState = -1;

        public PollsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void bindNews(PollsViewHolder holder, int position) {
        News news = items.get(position);

        holder.mAuthorName.setText(news.company);
        holder.mDate.setText(news.getTime());
        holder.mTitle.setText(news.title);
        holder.pollDescriptions.setText(news.description);

        com.bumptech.glide.Glide.with(context)
                .load(news.logotype != null ? ServerUrl.rest("https://backend.example") + news.logotype : "")
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar))
                .into(holder.mCircleImageView);

        // Visibility is set on every bind, in both branches, because holders are reused for other
        // items.
        if (news.cover != null) {
            holder.mImageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context)
                    .load(ServerUrl.rest("https://backend.example") + news.cover)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.noise))
                    .into(holder.mImageView);
        } else {
            holder.mImageView.setVisibility(View.GONE);
        }

        // The header toggles the footer for this holder only; the next bind sets the footer again
        // from quizCompleted.
        holder.mHeader.setOnClickListener(v -> toggleFooter(holder, v));

        // A completed poll starts collapsed and shows results, and an open poll starts expanded
        // with answer buttons. For example, quizCompleted true gives footer GONE with icon
        // rotation 0, and false gives VISIBLE with rotation 180, the same two states that
        // toggleFooter switches between.
        if (news.quizCompleted) {
            holder.mPollFooter.setVisibility(View.GONE);
            holder.mOpenIcon.setRotation(0);
            holder.mPollLabel.setText("Голос учтен");
            holder.mPollLabel.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_grey));

            // Rows are rebuilt on each bind; without this clear, a reused holder would keep the
            // previous item's rows along with the new ones.
            holder.mPollAnswers.removeAllViews();

            for (Answer answer : news.answers) {
                // Inflated with a null parent, so the layout params of the row's root are not
                // taken from mPollAnswers.
                View answerView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_poll_answer, null);

                TextView label = answerView.findViewById(R.id.label);
                TextView count = answerView.findViewById(R.id.count);
                TextView percent = answerView.findViewById(R.id.percent);
                TextView deleteAnswer = answerView.findViewById(R.id.delete_answer);
                ProgressBar bar = answerView.findViewById(R.id.progress);

                View container = answerView.findViewById(R.id.avatars_container);
                ImageView avatar1 = answerView.findViewById(R.id.avatar_1);
                ImageView avatar2 = answerView.findViewById(R.id.avatar_2);
                ImageView avatar3 = answerView.findViewById(R.id.avatar_3);
                ImageView avatar4 = answerView.findViewById(R.id.avatar_4);

                // Avatar slots fill in order. With 2 users, slots 1 and 2 load images and slots 3
                // and 4 become INVISIBLE but keep their space; with 0 users, the whole avatar
                // container is hidden instead.
                if (answer.users.size() > 0) {
                    com.bumptech.glide.Glide.with(context)
                            .load(news.logotype != null ? answer.users.get(0).getAvatar() : "")
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar))
                            .into(avatar1);
                } else {
                    container.setVisibility(View.GONE);
                }

                if (answer.users.size() > 1) {
                    com.bumptech.glide.Glide.with(context)
                            .load(news.logotype != null ? answer.users.get(1).getAvatar() : "")
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar))
                            .into(avatar2);
                } else {
                    avatar2.setVisibility(View.INVISIBLE);
                }
                if (answer.users.size() > 2) {
                    com.bumptech.glide.Glide.with(context)
                            .load(news.logotype != null ? answer.users.get(2).getAvatar() : "")
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar))
                            .into(avatar3);
                } else {
                    avatar3.setVisibility(View.INVISIBLE);
                }
                if (answer.users.size() > 3) {
                    com.bumptech.glide.Glide.with(context)
                            .load(news.logotype != null ? answer.users.get(3).getAvatar() : "")
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar))
                            .into(avatar4);
                } else {
                    avatar4.setVisibility(View.INVISIBLE);
                }


                // The same answerPercent is shown rounded in the text and cut to an int for the
                // bar; for example, 66.7 sets the progress to 66.
                percent.setText(StringFormatUtils.formatRounded(answer.answerPercent) + "%");
                label.setText(answer.name);
                count.setText(String.valueOf(answer.answerCount));
                bar.setProgress((int) answer.answerPercent);

                // Only the answer whose id equals news.answerId gets a visible retract control,
                // which reports the news id.
                if (answer.id == news.answerId) {
                    deleteAnswer.setVisibility(View.VISIBLE);
                    deleteAnswer.setOnClickListener(v -> onRetractClick(news, v));
                }

                // Tapping a result row reports the answer together with the news id, while the
                // buttons of an open poll report only the answer through onAnswerSelected.
                answerView.setOnClickListener(v -> onAnswerVote(answer, news, v));

                holder.mPollAnswers.addView(answerView);
            }

        } else {
            holder.mPollFooter.setVisibility(View.VISIBLE);

            holder.mPollAnswers.setPadding(0, 0, 0, 20);

            holder.mOpenIcon.setRotation(180);
            holder.mPollLabel.setText("Новое!");
            holder.mPollLabel.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_gradient));

            holder.mPollAnswers.removeAllViews();

            for (Answer answer : news.answers) {
                View answerView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_poll_button, null);

                Button button = answerView.findViewById(R.id.button);
                button.setText(answer.name);

                button.setOnClickListener(v -> onAnswerClick(answer, v));
                holder.mPollAnswers.addView(answerView);
            }
        }

        holder.mLikeIcon.setImageResource(news.isLike ? R.drawable.ic_like_filled : R.drawable.ic_like);
        holder.mLikeText.setText(String.valueOf(news.likeCount));

        // Copied into a local so that the click handler below keeps the value read at this bind.
        int messageCommentCount = news.messageCommentCount;

        // news.comment decides whether comments are allowed, and a count in commentCounts takes
        // precedence over messageCommentCount. Example: if commentCounts holds 5 for this id and
        // messageCommentCount is 3, the text shows 5.
        if (news.comment) {
            holder.mCommentCountText.setText(
                    commentCounts.get(news.id) != null
                            ? "Комментарии (" + commentCounts.get(news.id) + ")"
                            : "Комментарии (" + messageCommentCount + ")"
            );
            holder.mCommentCountText.setEnabled(true);
            // The listener receives messageCommentCount in finalCommentsCount, not the count from
            // commentCounts.
            holder.mCommentCountText.setOnClickListener(v -> onCommentsCountClick(news, messageCommentCount, v));
        } else {
            // A disabled view does not fire clicks, so a listener left on a reused holder stays
            // inactive.
            holder.mCommentCountText.setText(context.getString(R.string.comments_disable));
            holder.mCommentCountText.setEnabled(false);
        }

        holder.mLikeIcon.setOnClickListener(v -> onLikeClick(news, v));

    }

    private void onCommentsCountClick(News news, int finalCommentsCount, View view) {
        news.finalCommentsCount = finalCommentsCount;
        listener.onCommentsCountUpdated(news);
    }

    /**
     * An unlike is always sent; a like is sent only while commentsEnabled is true.
     */
    private void onLikeClick(News news, View view) {
        if (news.isLike)
            listener.onUnlike();
        else {
            if (commentsEnabled)
                listener.onLike(news.id);
        }
    }

    /**
     * Decides from the footer's current visibility rather than from footerState, so it stays
     * correct after bindNews has set the footer directly.
     */
    private static void toggleFooter(PollsViewHolder holder, View view) {
        if (holder.mPollFooter.getVisibility() == View.GONE) {
            holder.mPollFooter.setVisibility(View.VISIBLE);
            holder.mOpenIcon.setRotation(180);
            holder.footerState = 1;
        } else {
            holder.mPollFooter.setVisibility(View.GONE);
            holder.mOpenIcon.setRotation(0);
            holder.footerState = 0;
        }
    }

    private void onAnswerClick(Answer answer, View view) {
        listener.onAnswerSelected(answer);
    }

    private void onAnswerVote(Answer answer, News news, View view) {
        listener.onAnswerVoted(answer, news.id);
    }

    private void onRetractClick(News news, View view) {
        listener.onRetractVote(news.id);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; the
     * redraw happens in setCommentCounts.
     */
    public void setData(ArrayList<News> news, LongSparseArray<Integer> commentCounts) {
        items = new ArrayList<>();
        items.addAll(news);
        setCommentCounts(commentCounts);
    }

    /**
     * For the first row with newsId, sets the like flag, adds one to likeCount and sets
     * commentsEnabled back to true before redrawing that row.
     */
    public void setLike(boolean isLike, long newsId) {
        for (int i = 0; i < items.size(); i++) {
            if (newsId != items.get(i).id) continue;
            items.get(i).isLike = isLike;
            items.get(i).likeCount++;
            commentsEnabled = true;
            notifyItemChanged(i);
            break;
        }
    }

    /**
     * The flag applies to like clicks on every row, but only the row with newsId is redrawn.
     */
    void setCommentsEnabled(boolean commentsEnabled, long newsId) {
        this.commentsEnabled = commentsEnabled;
        for (int i = 0; i < items.size(); i++) {
            if (newsId != items.get(i).id) continue;
            notifyItemChanged(i);
            break;
        }
    }

    public PollsViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, so the row gets layout params from the
        // parent and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll, parent, false);
        return new PollsViewHolder(view);
    }


    /**
     * Callbacks for row actions; each one is fired from a click handler set up in bindNews.
     */
    public interface OnPollActionListener {
        void onAnswerSelected(Answer answer);

        void onAnswerVoted(Answer answer, long id);

        void onRetractVote(long id);

        void onLike(int id);

        void onUnlike();

        void onCommentsCountUpdated(News news);
    }

}

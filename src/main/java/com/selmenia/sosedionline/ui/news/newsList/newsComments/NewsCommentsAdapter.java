/*
 * RecyclerView adapter for news comments. It marks each row as the current user's or someone
 * else's by comparing author ids with the id given at construction. Every row shows the avatar,
 * the name with an optional apartment number, the date and the text, and only own rows show the
 * edit icon. Name and avatar taps report the author id to the listener, and the edit icon reports
 * the whole comment.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;
import com.vanniktech.emoji.EmojiTextView;

public class NewsCommentsAdapter extends BaseItemAdapter<NewsComment, NewsCommentsAdapter.NewsCommentsViewHolder> {

    /**
     * Returned by getItemViewType, but createCommentsViewHolder ignores the type, so both kinds
     * inflate item_comment.
     */
    private final int VIEW_TYPE_OWN = 0;
    private final int VIEW_TYPE_OTHER = 1;

    private Context context;
    private OnCommentActionListener listener;
    /**
     * Compared with each author id to decide ownership; an id that matches no author makes every
     * row VIEW_TYPE_OTHER.
     */
    private long currentUserId;

    public NewsCommentsAdapter(Context context, OnCommentActionListener listener, long currentUserId) {
        this.context = context;
        this.listener = listener;
        this.currentUserId = currentUserId;
    }

    public interface OnCommentActionListener {
        void onAuthorClick(long authorId);

        void onCommentClick(NewsComment comment);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).author.id == currentUserId) {
            return VIEW_TYPE_OWN;
        } else {
            return VIEW_TYPE_OTHER;
        }
    }

    /**
     * Both bind entry points go through bindViewHolder, so a row looks the same whichever one the
     * base adapter calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NewsCommentsViewHolder) holder, position);
    }

    @Override
    public void bindItem(NewsCommentsViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    public void bindViewHolder(NewsCommentsViewHolder holder, int position) {
        NewsComment comment = getItem(position);
        // Glide loads the author's avatar into the row and shows ic_no_avatar while it loads.
        com.bumptech.glide.Glide.with(context).load(comment.author.getAvatar()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar))
                .into(holder.mAvatar);
        // Both branches set visibility because holders are recycled; without the GONE branch an
        // own comment's icon would reappear on another user's row.
        if (comment.author.id == currentUserId) {
            holder.editImageView.setVisibility(View.VISIBLE);
            holder.editImageView.setOnClickListener(v -> onEditClick(comment, v));
        } else {
            holder.editImageView.setVisibility(View.GONE);
        }

        String name = comment.author.getFullName();

        // Append the apartment number when the author has one
        if (comment.author.aptNumber != null && !comment.author.aptNumber.isEmpty()) {
            // For aptNumber "12" the name shown is the full name followed by " (к. 12)"; a null or
            // empty aptNumber leaves the plain name.
            name = name + " (к. " + comment.author.aptNumber + ")";
        } else {
            name = comment.author.getFullName();
        }

        holder.mName.setText(name);
        holder.mTime.setText(comment.getDate());
        holder.mCommentText.setText(comment.text);
        // Always hidden, so attachment text never shows in this list.
        holder.mAttachment.setVisibility(View.GONE);

        // Name and avatar taps both lead to onAuthorClick with the same author id.
        holder.mName.setOnClickListener(v -> {
            onNameClick(comment, v);
        });

        holder.mAvatar.setOnClickListener(v -> {
            onAvatarClick(comment, v);
        });
    }

    @Override
    protected NewsCommentsViewHolder createHolder(ViewGroup parent, int viewType) {
        return createCommentsViewHolder(parent, viewType);
    }

    protected NewsCommentsViewHolder createCommentsViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the item_comment layout id as its first argument, whatever viewType was
        // asked for.
        return new NewsCommentsViewHolder(R.layout.item_comment, parent);
    }

    private void onNameClick(final NewsComment comment, View v) {
        listener.onAuthorClick(comment.author.id);
    }

    private void onAvatarClick(NewsComment comment, View v) {
        listener.onAuthorClick(comment.author.id);
    }

    private void onEditClick(NewsComment comment, View v) {
        listener.onCommentClick(comment);
    }

    /**
     * The fields are package-private so that the generated binding class can assign them.
     */
    public class NewsCommentsViewHolder extends BaseViewHolder<NewsComment> {

        @BindView(R.id.editImageView)
        ImageView editImageView;

        @BindView(R.id.avatar_image_view)
        ImageView mAvatar;

        @BindView(R.id.tv_name)
        TextView mName;

        @BindView(R.id.tv_time)
        TextView mTime;

        @BindView(R.id.comment_text)
        EmojiTextView mCommentText;

        @BindView(R.id.attachment_text)
        TextView mAttachment;

        public NewsCommentsViewHolder(int viewType, ViewGroup viewGroup) {
            super(viewType, viewGroup);
        }
    }
}

package com.selmenia.sosedionline.ui.news.newsList;

import android.content.Context;
import android.os.Build;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.data.model.News;

import java.util.ArrayList;

/**
 * Shows the news feed as cards. A type label and colour are set for types 1, 4 and 5; any other
 * type keeps whatever label the recycled holder last showed.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    private Context context;
    private ArrayList<News> news;
    private OnNewsClickListener listener;
    private boolean enabled = true;

    public NewsListAdapter(Context context, OnNewsClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the given list, so later changes to the caller's list stay invisible until setNews is
     * called again. A null argument throws while the copy is made.
     */
    public void setNews(ArrayList<News> news) {
        this.news = new ArrayList<>();
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new, parent, false);
        return new NewsViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Before the first setNews the list is null, and the adapter reports zero items.
        return news != null ? news.size() : 0;
    }

    /**
     * The counts argument is not read; this only asks every row to redraw.
     */
    void updateCommentCounts(LongSparseArray<Integer> commentCounts) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int pos) {
        // The click handler captures the position at bind time, so rows that move without being
        // rebound report a stale index.
        holder.itemView.setOnClickListener(v -> NewsListAdapter.this.onItemClick(pos, v));
        holder.mDate.setText(news.get(pos).getTime());
        holder.mTitle.setText(news.get(pos).title);
        if (news.get(pos).htmlText != null && !news.get(pos).htmlText.isEmpty()) {
            int sdkInt = Build.VERSION.SDK_INT;
        }
        holder.mShortDescription.setText(news.get(pos).description);
        switch (news.get(pos).type) {
            case 1:
                holder.typeTextView.setText("Новость");
                holder.typeTextView.setBackgroundResource(R.drawable.bg_orange_30);
                break;
            case 4:
                holder.typeTextView.setText("Реклама");
                holder.typeTextView.setBackgroundResource(R.drawable.bg_black_30);
                break;
            case 5:
                holder.typeTextView.setText("Опрос");
                holder.typeTextView.setBackgroundResource(R.drawable.bg_blue_30);
                break;
        }
        // A null cover hides the image. Otherwise the cover path is appended to the media host,
        // and the noise drawable is shown while it loads.
        if (news.get(pos).cover != null) {
            holder.mImageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(ServerUrl.rest("https://media.example") + news.get(pos).cover).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.noise)).into(holder.mImageView);
        } else {
            holder.mImageView.setVisibility(View.GONE);
        }
        // The unread marker shows only for items that have not been viewed yet.
        if (news.get(pos).isView) {
            holder.notViewed.setVisibility(View.GONE);
        } else {
            holder.notViewed.setVisibility(View.VISIBLE);
        }
        boolean comment = news.get(pos).comment;
        int type = news.get(pos).type;
    }

    private void onItemClick(int pos, View v) {
        listener.onNewsClick(news.get(pos));
    }

    public interface OnNewsClickListener {
        void onNewsClick(News news);
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_date)
        TextView mDate;
        @BindView(R.id.new_title)
        TextView mTitle;
        @BindView(R.id.typeTextView)
        TextView typeTextView;
        @BindView(R.id.new_short_description)
        TextView mShortDescription;
        @BindView(R.id.new_image)
        ImageView mImageView;
        @BindView(R.id.new_more_btn)
        ImageView mMoreBtn;
        @BindView(R.id.notViewed)
        ImageView notViewed;

        public NewsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

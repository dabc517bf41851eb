package com.selmenia.sosedionline.ui.news.newsList;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.LikeOrCommentEvent;
import com.selmenia.sosedionline.data.event.NewsPushEvent;
import com.selmenia.sosedionline.data.event.NewsUpdateEvent;
import com.selmenia.sosedionline.data.event.SubscriptionHolder;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.news.detail.GDKNewsListFragment;
import com.selmenia.sosedionline.ui.news.detail.NewsDetailFragment;
import com.selmenia.sosedionline.utils.MiscUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * News tab: loads the feed through the presenter, tracks unread ids and reports them when the page
 * becomes visible.
 */
public class NewsListFragment extends BaseFragment implements NewsListAdapter.OnNewsClickListener, NewsListView {
    @BindView(R.id.news_recycler_view)
    RecyclerView mNewsRecyclerView;
    @BindView(R.id.news_swipe_refresh)
    SwipeToRefreshLayout mNewsSwipeRefresh;
    @BindView(R.id.noNews)
    View noNews;
    NewsListPresenter presenter;
    private ArrayList<News> news;
    private NewsListAdapter adapter;
    private LongSparseArray<Integer> commentCounts = new LongSparseArray<>();
    private ArrayList<Long> unviewedIds = new ArrayList<>();
    private boolean visibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_list, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this, v);
        v.findViewById(R.id.right).setOnClickListener(view -> getNavigator().navigateTo(new GDKNewsListFragment(), null));
        return v;
    }

    void setupRecyclerView() {
        adapter = new NewsListAdapter(getContext(), this);
        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mNewsRecyclerView.setAdapter(adapter);
    }

    private void onRefresh(com.aliumujib.swipetorefresh.SwipeToRefreshLayoutDirection swipeToRefreshLayout) {
        presenter.loadNews(false);
    }

    /**
     * After a delay of 500 ms, posts the current unread count on the main thread for other screens
     * to pick up.
     */
    private void scheduleRefresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> postUpdateEvent(), 500);
    }

    private void postUpdateEvent() {
        // Counts items whose viewed flag is false. Type 1 labels the event.
        EventBus.getDefault().post(new NewsUpdateEvent(1, MiscUtils.countNewsByStatus(news, false)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.observeSocketEvents();
        // Unread ids are reported only while the page is shown to the user; otherwise they are kept
        // for a later call.
        if (!getUserVisibleHint()) return;
        // Report the unviewed news once the screen is shown
        if (unviewedIds.size() > 0) {
            presenter.markViewed(unviewedIds);
            // Replaced with a new list rather than cleared, so the list already handed to the
            // presenter stays intact.
            unviewedIds = new ArrayList<>();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NewsListFragment", "onCreate");
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNewsSwipeRefresh.setColorSchemeResources(R.color.material_purple);
        setupRecyclerView();
        // The adapter must exist before loading, because showNews writes into it.
        loadNews(true);
        mNewsSwipeRefresh.setOnRefreshListener(swipeToRefreshLayout -> NewsListFragment.this.onRefresh(swipeToRefreshLayout));
        presenter.subscribeToCountUpdates();
    }

    @Override
    public void onNewsClick(News news) {
        getNavigator().navigateTo(new NewsDetailFragment(news), null);
    }

    @Override
    public void showNews(ArrayList<News> news) {
        this.news = news;
        // An empty result shows the placeholder and still posts the count, which is then zero.
        if (news.isEmpty()) {
            mNewsRecyclerView.setVisibility(View.GONE);
            noNews.setVisibility(View.VISIBLE);
            scheduleRefresh();
            mNewsSwipeRefresh.setRefreshing(false);
        } else {
            mNewsRecyclerView.setVisibility(View.VISIBLE);
            noNews.setVisibility(View.GONE);
            mNewsSwipeRefresh.setRefreshing(false);
            for (News n : news)
                commentCounts.put(n.id, n.messageCommentCount);
            adapter.setNews(news);
            scheduleRefresh();
            // Unread ids are rebuilt from scratch on each load. When the page is visible they are
            // reported at once.
            unviewedIds = new ArrayList<>();
            for (News item : news)
                if (!item.isView) unviewedIds.add(Long.valueOf(item.id));
            if (visibleToUser) onResume();
        }
    }

    @Override
    public void showCommentCounts(HashMap<Long, ArrayList<NewsComment>> comments) {
        for (Map.Entry<Long, ArrayList<NewsComment>> entry : comments.entrySet()) {
            if (entry.getValue().get(0).messageCommentCount != 0) {
                commentCounts.put(entry.getKey(), entry.getValue().get(0).messageCommentCount);
            } else {
                // A zero count on the first comment is read as a deletion, so the cached count
                // drops by one. This needs a cached entry for the id and a non-empty comment list.
                commentCounts.put(entry.getKey(), commentCounts.get(entry.getKey()) - 1);
            }
        }
        adapter.updateCommentCounts(commentCounts);
    }

    @Override
    public void markViewed(List<Long> ids) {
        // Flags the matching items as viewed, then resets the adapter so their unread markers
        // disappear.
        for (News item : news)
            if (ids.contains((long) item.id)) item.isView = true;
        adapter.setNews(news);
        scheduleRefresh();
    }

    public void loadNews(boolean showProgress) {
        // Comment counts are requested before the news, so counts that arrive early are already
        // cached.
        presenter.loadCommentCounts();
        presenter.loadNews(showProgress);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("news", news);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Reports unread news only when the page is both visible and resumed.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Subscribe
    public void onLikeOrCommentEvent(LikeOrCommentEvent e) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onPusNewsClick(NewsPushEvent event) {
        if (event.getMessage() == null || news == null)
            return;
        // Scrolls to the pushed news item if it is in the list. Only the first match is used.
        for (News item : news)
            if (item.id == event.getMessage().message.id) {
                mNewsRecyclerView.scrollToPosition(news.indexOf(item));
                break;
            }
    }

    @Subscribe
    public void onSetCompanyEvent(SubscriptionHolder event) {
        // A subscription change reloads the feed and shows the progress indicator.
        loadNews(true);
    }
}

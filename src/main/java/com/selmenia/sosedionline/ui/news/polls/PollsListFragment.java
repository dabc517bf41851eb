/*
 * Shows a swipe-to-refresh list of polls and passes each user action (like, vote, retract a vote,
 * open voters, open comments) to PollsPresenter, which answers through the PollsView callbacks.
 * showPolls stores the loaded list and copies each poll's comment count into a LongSparseArray
 * that it shares with the adapter. It also collects the ids of polls that have not been viewed;
 * onResume sends them to markViewed, but only while the page is visible, and both showPolls and
 * setUserVisibleHint call onResume again to reach that point. After the list or a poll changes, a
 * NewsUpdateEvent is posted on the EventBus half a second later. The fragment stays registered on
 * the EventBus from onAttach until onDetach.
 */
package com.selmenia.sosedionline.ui.news.polls;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.aliumujib.swipetorefresh.SwipeToRefreshLayoutDirection;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.LikeOrCommentEvent;
import com.selmenia.sosedionline.data.event.NewsPushEvent;
import com.selmenia.sosedionline.data.event.NewsUpdateEvent;
import com.selmenia.sosedionline.data.event.SubscriptionHolder;
import com.selmenia.sosedionline.data.model.Answer;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.dialogs.AlertDialog;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsFragment;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListFragment;
import com.selmenia.sosedionline.utils.MiscUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PollsListFragment extends BaseFragment
        implements PollsListAdapter.OnPollActionListener, PollsView {

    @BindView(R.id.polls_recycler_view) RecyclerView mPollsRecyclerView;
    @BindView(R.id.poll_swipe_refresh) SwipeToRefreshLayout mPollSwipeRefresh;
    @BindView(R.id.noPolls) View noPolls;

    PollsPresenter presenter;
    private ArrayList<News> news;

    private PollsListAdapter adapter;
    /**
     * Comment count per poll id, first taken from each loaded poll and then updated by
     * showCommentCounts; the adapter gets this same instance, and it is read again when a poll's
     * comments are opened.
     */
    private LongSparseArray<Integer> commentCounts = new LongSparseArray<>();
    /**
     * Ids of polls in the latest list whose isView flag is false; the field is replaced with an
     * empty list once they are sent, so a later onResume does not send the same batch again.
     */
    private ArrayList<Long> unviewedPollIds = new ArrayList<>();
    /**
     * Holds the last value passed to setUserVisibleHint; showPolls reads it to decide whether to
     * mark polls viewed straight away.
     */
    private boolean userVisible = false;

    /**
     * A swipe reloads without the progress indicator, because loadPolls shows progress only when
     * it is passed true.
     */
    private void onSwipeRefresh(SwipeToRefreshLayoutDirection refreshEvent) {
        presenter.loadPolls(false);
    }

    private void postRefresh() {
        // Posts on the main looper with a 500 ms delay; each call schedules its own task, so
        // several calls in a row send several events.
        new Handler(Looper.getMainLooper()).postDelayed(this::publishNewsUpdate, 500);
    }

    private void publishNewsUpdate() {
        // The count is computed from the news list as it stands when the delayed task runs, not
        // when the task was scheduled.
        EventBus.getDefault().post(new NewsUpdateEvent(5, MiscUtils.countNewsByStatus(news, true)));
    }

    // Subscribes to socket events and, when the page is visible, marks unseen polls as viewed.
    @Override public void onResume() {
        super.onResume();
        presenter.subscribeToSocketEvents();
        if (!getUserVisibleHint()) return;
        if (unviewedPollIds.size() > 0) {
            presenter.markViewed(unviewedPollIds);
            unviewedPollIds = new ArrayList<>();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_polls, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this, parent);
        return parent;
    }

    @Override public void onUnlike() {
        showMessage(R.string.already_like_poll);
    }

    @Override public void onRetractVote(long newsId) {
        presenter.retractVote(newsId);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPollSwipeRefresh.setColorSchemeResources(R.color.material_purple);
        setupRecyclerView();
        // Loads the polls with the progress indicator and also starts the comment-count stream,
        // before the swipe listener is set.
        refreshPolls(true);
        mPollSwipeRefresh.setOnRefreshListener(this::onSwipeRefresh);
    }

    @Override public void onAnswerSelected(Answer answer) {
        presenter.submitAnswer(answer);
    }

    @Override public void onAnswerVoted(Answer answer, long newsId) {
        getNavigator().navigateTo(PollUserListFragment.newInstance(answer, newsId), null);
    }

    @Override public void onCommentsCountUpdated(News news) {
        getNavigator().navigateTo(
                NewsCommentsFragment.newInstance(news, commentCounts.get(news.id)), null);
    }

    @Override public void showPolls(ArrayList<News> news) {
        this.news = news;
        // An empty list hides the recycler and shows the placeholder; in this case the adapter
        // data and the unviewed ids are not touched.
        if (news.isEmpty()) {
            noPolls.setVisibility(View.VISIBLE);
            mPollsRecyclerView.setVisibility(View.GONE);
            postRefresh();
            mPollSwipeRefresh.setRefreshing(false);
        } else {
            mPollsRecyclerView.setVisibility(View.VISIBLE);
            noPolls.setVisibility(View.GONE);
            postRefresh();
            mPollSwipeRefresh.setRefreshing(false);

            // Seeds the counts from each poll's own messageCommentCount before the adapter gets
            // them, which overwrites any value that showCommentCounts left earlier.
            for(News item: news) {
                commentCounts.put(item.id, item.messageCommentCount);
            }

            adapter.setData(news, commentCounts);

            // The list is rebuilt from scratch, so ids from an earlier load that are now viewed
            // drop out; each id is widened to long for markViewed.
            unviewedPollIds = new ArrayList<>();
            for(News item: news) {
                if(!item.isView) unviewedPollIds.add((long) item.id);
            }
            // Marks viewed right away only when the page is already visible; otherwise
            // setUserVisibleHint does it when the page is shown.
            if(userVisible) onResume();
        }
    }

    /**
     * In each entry, the first comment carries the poll's current count. A zero there counts as
     * one comment removed, so the stored count goes down by one (for example 3 becomes 2); any
     * other value replaces the stored count. Each value list needs at least one comment.
     */
    @Override public void showCommentCounts(HashMap<Long, ArrayList<NewsComment>> commentsByNewsId) {
        for (Map.Entry<Long, ArrayList<NewsComment>> entry : commentsByNewsId.entrySet()) {
            if (entry.getValue().get(0).messageCommentCount == 0) {
                commentCounts.put(entry.getKey(), commentCounts.get(entry.getKey()) - 1);
            } else {
                commentCounts.put(entry.getKey(), entry.getValue().get(0).messageCommentCount);
            }
        }

        adapter.setCommentCounts(commentCounts);
    }

    /**
     * Starts the comment-count stream first and then the poll request; both are stored in the
     * presenter's single subscription field, so the poll request is the one left in it.
     */
    public void refreshPolls(boolean shouldRefresh) {
        presenter.loadCommentCounts();
        presenter.loadPolls(shouldRefresh);
    }

    /**
     * When isLike is false, the adapter turns comments off for that poll; when isLike is true,
     * only the like state is set, taken from isEnabled. The presenter sends (false, false) before
     * a like request and (true, true) after the request succeeds.
     */
    @Override public void updatePollLike(boolean isLike, boolean isEnabled, long newsId) {
        if (!isLike) {
            adapter.setCommentsEnabled(isLike, newsId);
        } else {
            adapter.setLike(isEnabled, newsId);
        }
    }

    void setupRecyclerView() {
        adapter = new PollsListAdapter(getContext(), this);
        mPollsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPollsRecyclerView.setAdapter(adapter);
    }

    @Override public void updatePoll(News news) {
        // Replaces the poll with the matching id in the stored list, so the delayed count event
        // sees the new state; a poll that is not in the list is still passed to the adapter.
        for (int i=0; i<this.news.size(); i++) {
            if (this.news.get(i).id == news.id) {
                this.news.set(i, news);
                break;
            }
        }

        postRefresh();
        adapter.updateNews(news);
    }

    @Override public void showError() {
        // Shows an alert dialog with a fixed message.
        new AlertDialog(getActivity(),
                "\u041f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430", null)
                .show();
    }

    @Override public void onDetach() {
        // Unregistering here matches the registration in onAttach, so no bus events reach the
        // fragment after it is detached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    // Remembers the page visibility and reruns onResume() when the page is shown.
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Reruns onResume() only while the fragment is resumed, so a visibility change before that
        // does nothing here.
        if (isVisibleToUser && isResumed()) onResume();
    }

    @Override public void onLike(int newsId) {
        presenter.likeNews(newsId);
    }

    @Subscribe
    public void onLikeOrCommentEvent(LikeOrCommentEvent event) {
        // Any like or comment event redraws every row; the event's content is not read.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onPusNewsClick(NewsPushEvent event) {
        if(event.getMessage() == null) return;

        // news is null until the first showPolls, so a push that arrives before then is ignored.
        if (news == null) return;
        // Scrolls to the first poll whose id matches the pushed message's id; if nothing matches,
        // the scroll position stays where it is.
        for(News item: news) {
            if(item.id == event.getMessage().message.id) {
                mPollsRecyclerView.scrollToPosition(news.indexOf(item));
                break;
            }
        }
    }

    @Subscribe
    public void onSetCompanyEvent(SubscriptionHolder event) {
        // Reloads the comment counts and the polls, with the progress indicator shown.
        refreshPolls(true);
    }
}

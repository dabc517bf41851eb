/*
 * Runs the polls screen's requests on the io scheduler and delivers their results on the Android
 * main thread to the attached PollsView. User actions in the fragment lead to loadPolls, likeNews,
 * submitAnswer, retractVote and markViewed; results come back as showPolls, updatePollLike,
 * updatePoll and showCommentCounts. A separate socket subscription reloads the list quietly
 * whenever a News event arrives. Most handlers call getView() directly, so attachView has to come
 * before any request.
 */
package com.selmenia.sosedionline.ui.news.polls;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.Answer;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.socket.SocketType;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Presenter for the polls list. One field holds the most recent request subscription, so each new request
 * overwrites it and detachView disposes only the last one.
 */
public class PollsPresenter extends BasePresenter<PollsView> {

    private final AppRepository dataManager;

    private final MessagesProvider socketManager;
    private io.reactivex.disposables.Disposable subscription;
    /**
     * Kept apart from subscription so that request calls never overwrite it.
     */
    private io.reactivex.disposables.Disposable socketSubscription;


    public PollsPresenter(AppRepository dataManager, MessagesProvider socketManager) {
        this.dataManager = dataManager;
        this.socketManager = socketManager;
    }

    /**
     * The response body is ignored; on success, updatePollLike(true, true) sets the like state for
     * that poll.
     */
    private void onLikeSent(int newsId, Response count) throws Exception {
        getView().updatePollLike(true, true, newsId);
    }

    private void onNewsLoaded(News news) throws Exception {
        getView().updatePoll(news);
    }

    private void onSocketEvent(SocketType type) throws Exception {
        // Only News events start a reload, and it passes false so no progress indicator is shown.
        if (type == SocketType.News) {
            loadPolls(false);
        }
    }

    private void onNewsUpdated(News news) throws Exception {
        getView().updatePoll(news);
    }

    private void onPollsLoaded(ArrayList news) throws Exception {
        // Hides progress whether or not it was shown, then passes the list to the view as it came.
        ifViewAttached(BaseView::hideProgress);
        getView().showPolls(news);
    }

    private void onCommentsLoaded(HashMap commentById) throws Exception {
        // Comment counts can arrive at any time from the stream, so the view is checked for null
        // first.
        if (getView() != null)
            getView().showCommentCounts(commentById);
    }

    private void onLikeError(Throwable error) throws Exception {
        getView().showError();
    }

    private void onCommentError(Throwable error) throws Exception {
        getView().showError();
    }

    private void onPollsError(Throwable error) throws Exception {
        getView().showError();
    }

    /**
     * A failed list load only hides progress and prints the stack trace; unlike a failed like or
     * vote, it shows no error dialog.
     */
    private void onListError(Throwable err) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        err.printStackTrace();
    }

    /**
     * Discards the markViewed response; only errors are printed.
     */
    private static void consume(Response response) throws Exception {}

    @Override public void detachView() {
        // The null checks cover a detach that happens before any request or socket subscription
        // was made.
        if(subscription != null) subscription.dispose();
        if(socketSubscription != null) socketSubscription.dispose();
    }

    void likeNews(int newsId) {
        // Calls updatePollLike(false, false) before the request; the fragment turns this into
        // setCommentsEnabled(false) for this poll.
        getView().updatePollLike(false, false, newsId);
        subscription = dataManager.likeNews(newsId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> onLikeSent(newsId, response),
                        t -> onLikeError(t));
    }

    void retractVote(long newsId) {
        // The updated poll from the server replaces the old one in the view; a failure shows the
        // error dialog.
        subscription = dataManager.retractPollVote(newsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(news -> onNewsLoaded(news),
                        t -> onCommentError(t));
    }

    void submitAnswer(Answer answer) {
        // Votes by answer id alone; the updated poll that comes back goes to updatePoll.
        subscription = dataManager.createQuestionVote(answer.id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(news -> onNewsUpdated(news),
                        t -> onPollsError(t));
    }

    @Override public void attachView(PollsView mvpView) {
        super.attachView(mvpView);
    }

    void markViewed(List<Long> newsIds) {
        // Errors are only printed, and nothing is retried; the fragment has already dropped these
        // ids by the time the request runs.
        subscription = dataManager.markNewsViewed(newsIds)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> consume(response),
                        Throwable::printStackTrace);
    }

    /**
     * Passing true shows the progress indicator first; passing false, as swipe and socket reloads
     * do, loads quietly.
     */
    public void loadPolls(boolean loadErrorHidden) {
        if (loadErrorHidden) {
            ifViewAttached(BaseView::showProgress);
        }

        subscription = dataManager.getPolls()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(news -> onPollsLoaded(news),
                        t -> onListError(t));
    }

    void subscribeToSocketEvents() {
        // Subscribes to socket events: each News event reloads the list quietly.
        // Only the previous socket subscription is disposed here.
        if (socketSubscription != null) socketSubscription.dispose();
        // There is no subscribeOn, so the subscription is made on the calling thread, while events
        // are delivered on the main thread.
        socketSubscription = socketManager.observeAllChatMessages()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(type -> onSocketEvent(type),
                        Throwable::printStackTrace);
    }

    public void loadCommentCounts() {
        // Subscribes to the comments source from the messages provider; each emission refreshes
        // the counts in the view.
        subscription = socketManager.getNewsCommentsSubject()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(commentById -> onCommentsLoaded(commentById),
                        Throwable::printStackTrace);
    }
}

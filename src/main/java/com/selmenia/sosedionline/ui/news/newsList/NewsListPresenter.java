/*
 * Loads the selected company's news and hands it, with comment data and viewed marks, to the
 * attached NewsListView. Requests run through RxJava and are observed on the Android main thread,
 * so view callbacks run on the UI thread. Reloads come from two streams: socket events of type
 * News reload without progress, and each countSubject emission reloads with progress shown.
 * Disposables are collected in a shared CompositeDisposable, while the subscription field holds
 * only the one most recently created.
 */
package com.selmenia.sosedionline.ui.news.newsList;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.socket.SocketType;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class NewsListPresenter extends BasePresenter<NewsListView> {

    private final AppRepository repository;
    private final MessagesProvider socketRepository;
    /**
     * Set by attachView and cleared by detachView; onCommentCountsLoaded copies it to a local and
     * checks for null before calling it.
     */
    private NewsListView view;
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Overwritten by every subscribing method, so it refers only to the latest subscription made;
     * detachView disposes just that one.
     */
    private io.reactivex.disposables.Disposable subscription;
    /**
     * Kept separately so loadCommentCounts can remove its earlier subscription from the composite;
     * calling it twice leaves one comment subscription there, not two.
     */
    private io.reactivex.disposables.Disposable commentCountsSubscription;

    public NewsListPresenter(AppRepository repository, MessagesProvider socketRepository) {
        this.repository = repository;
        this.socketRepository = socketRepository;
    }

    /**
     * Other socket event types are ignored; a News event reloads without showing progress.
     */
    private void onSocketEvent(SocketType e) throws Exception {
        if (e == SocketType.News)
            loadNews(false);
    }

    /**
     * The emitted Integer is unused; any emission triggers a reload with progress shown.
     */
    private void onNewsUpdated(Integer o) throws Exception {
        loadNews(true);
    }

    private void onNewsLoaded(ArrayList<News> news) throws Exception {
        this.ifViewAttached(BaseView::hideProgress);
        view.showNews(news);
    }

    private void onCommentCountsLoaded(HashMap<Long, ArrayList<NewsComment>> commentCounts) throws Exception {
        NewsListView view = this.view;
        if (view != null)
            view.showCommentCounts(commentCounts);
    }

    private void onViewsMarked(List<Long> ids, Response o) throws Exception {
        view.markViewed(ids);
    }

    /**
     * Errors are only printed; hiding progress here keeps a failed loadNews(true) from leaving the
     * indicator showing.
     */
    private void onError(Throwable e) throws Exception {
        e.printStackTrace();
        this.ifViewAttached(BaseView::hideProgress);
    }

    @Override
    public void detachView() {
        view = null;
        io.reactivex.disposables.Disposable subscription = this.subscription;
        if (subscription != null)
            subscription.dispose();
    }

    @Override
    public void attachView(NewsListView view) {
        this.view = view;
    }

    /**
     * On success the same ids that were passed in go to view.markViewed; the response body is
     * ignored and failures are only printed.
     */
    void markViewed(List<Long> ids) {
        subscription = repository.markNewsViewed(ids)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(o -> onViewsMarked(ids, o), Throwable::printStackTrace);
        subscriptions.add(subscription);
    }

    /**
     * Example: loadNews(true) shows progress, which is then hidden by either onNewsLoaded or
     * onError; loadNews(false) never shows it, but completion still calls hideProgress.
     */
    public void loadNews(boolean showProgress) {
        if (showProgress)
            this.ifViewAttached(BaseView::showProgress);
        subscription = repository.getSelectedCompanyNews()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(news -> onNewsLoaded(news),
                        e -> onError(e));
        subscriptions.add(subscription);
    }

    /**
     * Unlike the other requests this has no subscribeOn, so subscription happens on the calling
     * thread, while events still arrive on the main thread.
     */
    void observeSocketEvents() {
        subscription = socketRepository.observeAllChatMessages()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(e -> onSocketEvent(e), Throwable::printStackTrace);
    }

    /**
     * Disposes the previous comment-count subscription before subscribing again, leaving other
     * requests in the composite running.
     */
    void loadCommentCounts() {
        if (commentCountsSubscription != null)
            subscriptions.remove(commentCountsSubscription);
        subscription = socketRepository.getNewsCommentsSubject()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(commentCounts -> onCommentCountsLoaded(commentCounts), Throwable::printStackTrace);
        commentCountsSubscription = subscription;
        subscriptions.add(subscription);
    }

    void subscribeToCountUpdates() {
        // countSubject is read directly as a field of the repository rather than through a method.
        subscription = repository.countSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> onNewsUpdated(o), Throwable::printStackTrace);
        subscriptions.add(subscription);
    }
}

/*
 * Drives the news comment screen. loadComments subscribes to MessagesProvider change events for
 * one news item and asks it to load that item's comments. Each NewsUpdate, NewsComment or
 * NewsCommentDelete event then re-reads the full comment list from the provider and hands it to
 * the view. Sending, deleting, liking and user lookups go through AppRepository on the io
 * scheduler, with results delivered on the Android main thread. The loading flag is set by
 * loadOlderComments and cleared by the provider callback or by a handled event; almost all view
 * calls go through ifViewAttached.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.data.model.socket.SocketType;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;
import com.selmenia.sosedionline.utils.ErrorMessageParser;

import java.util.ArrayList;

import retrofit2.Response;

public class NewsCommentsPresenter extends BasePresenter<CommentsView> {

    private final AppRepository newsApi;
    private final MessagesProvider database;
    /**
     * Holds the latest subscription from likeNews or loadComments, and each call replaces it;
     * detachView disposes only this one, while the other requests are kept in compositeDisposable.
     */
    private io.reactivex.disposables.Disposable disposable;
    public ArrayList<NewsComment> comments = new ArrayList<>();
    /**
     * -1 means loadComments has not supplied an id yet; loadComments and loadOlderComments skip
     * their provider load calls while it holds -1.
     */
    private long newsId = -1;
    /**
     * Set through setLoading; while true, loadOlderComments returns at once so older
     * comments are not requested twice.
     */
    private boolean loading = false;

    public NewsCommentsPresenter(AppRepository newsApi, MessagesProvider database) {
        this.newsApi = newsApi;
        this.database = database;
    }

    @Override
    public void detachView() {
        if (disposable != null) {
            disposable.dispose();
        }


    }

    public void likeNews(int newsId) {
        // Puts the view in its not-done state before the request; onLikeSent sets it back to
        // true when the response arrives.
        getView().onLikeResult(false);
        this.disposable = newsApi.likeNews(newsId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> onLikeSent(response), Throwable::printStackTrace);
    }

    void loadComments(long newsId) {
        // Drops the pending requests kept in compositeDisposable, such as user lookups, sends and
        // deletes, before switching to another news item.
        compositeDisposable.clear();
        this.newsId = newsId;
        // Events go to handleSocketEvent with the newsId captured here, which re-reads the whole
        // list for that id rather than applying a single change.
        disposable = database
                .observeChatMessages(newsId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(socketType -> handleSocketEvent(newsId, socketType), Throwable::printStackTrace);
        // The subscription above is still made for -1; only the load request is skipped.
        if (newsId != -1) {
            database.loadNewsComments(newsId);
        }
    }

    public void deleteComment(NewsComment comment) {
        // The local copy is removed only in onDeleteResponse, after the server answers 200 or 204;
        // any other status leaves it in place.
        compositeDisposable.add(newsApi.deleteNewsComment(comment.id)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> onDeleteResponse(comment, response), Throwable::printStackTrace));
    }

    @Override
    public void attachView(CommentsView commentsView) {
        super.attachView(commentsView);
    }

    void loadOlderComments() {
        // Example: a second call made while the first is still running returns here; the flag is
        // cleared by onNewsUpdated when the provider calls back, or by any of the three handled
        // socket events.
        if (loading) {
            return;
        }
        // The flag is set before the newsId check, so with newsId -1 it stays true and later calls
        // return early until a handled event or setLoading(false) clears it.
        setLoading(true);
        if (newsId != -1) {
            database.loadOlderNewsComments(newsId, this::onNewsUpdated);
        }
    }

    void loadUser(long userId) {
        // Checks the local provider first and asks the server only when no user is stored; both
        // paths end in view.showUserProfile.
        User user = database.getUser(userId);
        if (user == null) {
            compositeDisposable.add(
                    newsApi.getUserById(userId)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(this::publishUser, Throwable::printStackTrace)
            );
        } else {
            ifViewAttached(view -> displayUser(user, view));
        }
    }

    public void addComment(String text) {
        ifViewAttached(BaseView::showProgress);
        compositeDisposable.add(newsApi.sendComment(newsId, text)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(this::onUpdateError)
                .subscribe(this::onCommentSaved, this::onLoadError));
    }

    public long getCurrentUserId() {
        // Reads the stored user from local storage on every call; the presenter keeps no copy.
        return newsApi.getLocalStorage().getUser().id;
    }

    /**
     * Only the three comment event types reach setLoading(false) at the end; the default branch
     * returns early, so any other event type leaves the loading flag unchanged.
     */
    private void handleSocketEvent(long newsId, SocketType socketType) throws Exception {
        switch (socketType) {
            case NewsUpdate:
                ifViewAttached(view -> onCommentUpdated(newsId, view));
                break;

            case NewsComment:
                ifViewAttached(view -> onCommentAdded(newsId, view));
                // The count moves by one per event, separately from the size of the reloaded list.
                ifViewAttached(CommentsView::incrementCommentCount);
                break;

            case NewsCommentDelete:
                ifViewAttached(view -> onCommentDeleted(newsId, view));
                ifViewAttached(CommentsView::decrementCommentCount);
                break;

            default:
                return;
        }

        setLoading(false);
    }

    private void onCommentAdded(long newsId, CommentsView view) {
        view.showComments(database.getNewsComments(newsId));
    }

    private void onCommentDeleted(long newsId, CommentsView view) {
        view.showComments(database.getNewsComments(newsId));
    }

    private void onCommentUpdated(long newsId, CommentsView view) {
        view.showComments(database.getNewsComments(newsId));
    }

    /**
     * The error is shown only through the guarded call below, so nothing happens with no view
     * attached.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ifViewAttached(view -> showError(throwable, view));
    }

    private static void showError(Throwable throwable, CommentsView view) {
        view.hideProgress();
        view.showError(ErrorMessageParser.getErrorMessage(throwable));
    }

    private void onUpdateError(Throwable throwable) throws Exception {
        ifViewAttached(BaseView::hideProgress);
    }

    private void onLikeSent(Response newsM) throws Exception {
        ifViewAttached(view -> showLikeSent(view));
    }

    private static void showLikeSent(CommentsView view) {
        view.onLikeResult(true);
    }

    /**
     * The callback handed to loadOlderNewsComments; it ends the loading state that
     * loadOlderComments started.
     */
    private void onNewsUpdated(long result) {
        setLoading(false);
    }


    private void onDeleteResponse(NewsComment comment, Response response) throws Exception {
        // Both 200 and 204 count as success for the local delete.
        if (response.code() == 204 || response.code() == 200)
            database.deleteNewsComment(comment);
    }

    /**
     * The comment list is not touched here; the view's list changes only through
     * handleSocketEvent.
     */
    private void onCommentSaved(NewsComment comment) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        ifViewAttached(CommentsView::clearCommentInput);
    }


    /**
     * Stores the flag as well as showing it, so the guard in loadOlderComments follows what the
     * view shows.
     */
    public void setLoading(boolean state) {
        loading = state;
        ifViewAttached(view -> applyLoading(state, view));
    }

    private static void applyLoading(boolean state, CommentsView view) {
        view.setLoading(state);
    }

    private void publishUser(User user) throws Exception {
        ifViewAttached(view -> renderUser(user, view));
    }

    private static void renderUser(User user, CommentsView view) {
        view.showUserProfile(user);
    }

    private static void displayUser(User user, CommentsView view) {
        view.showUserProfile(user);
    }

}

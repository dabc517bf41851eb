/*
 * Fetches one news item by id from the repository and passes it to the attached view's showNews.
 * loadPollUsers stores its subscription so that detachView can dispose of it and keep a late
 * result from reaching a view that is gone. Errors are only printed.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PollUserListPresenter extends BasePresenter<PollUserListView> {

    private final AppRepository repository;
    private Disposable disposable;

    public PollUserListPresenter(AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(PollUserListView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {

        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void handleNews(News news) throws Exception {
        getView().showNews(news);
    }

    public void loadPollUsers(long newsId) {

        // The fetch is subscribed on the io scheduler and its result observed on the main thread,
        // so showNews can touch views.
        disposable = repository.getNews(newsId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleNews,
                        throwable -> throwable.printStackTrace());
    }
}

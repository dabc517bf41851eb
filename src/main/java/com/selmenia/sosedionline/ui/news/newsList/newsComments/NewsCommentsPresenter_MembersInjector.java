/*
 * Completes a NewsCommentsPresenter after it is constructed by handing its AppRepository provider
 * to BasePresenter_MembersInjector.injectDataManager for the base class's member.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class NewsCommentsPresenter_MembersInjector implements dagger.MembersInjector<NewsCommentsPresenter> {
    private final javax.inject.Provider<AppRepository> newsApiProvider;

    public NewsCommentsPresenter_MembersInjector(javax.inject.Provider<AppRepository> newsApiProvider) {
        assert newsApiProvider != null;
        this.newsApiProvider = newsApiProvider;
    }

    public static dagger.MembersInjector<NewsCommentsPresenter> create(javax.inject.Provider<AppRepository> newsApiProvider) {
        return new NewsCommentsPresenter_MembersInjector(newsApiProvider);
    }

    @Override
    public void injectMembers(NewsCommentsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is passed, not a resolved value, so the base injector decides when
        // get is called.
        BasePresenter_MembersInjector.injectDataManager(instance, newsApiProvider);
    }

}

/*
 * Builds NewsCommentsPresenter instances. Each get call pulls an AppRepository and a
 * MessagesProvider from their providers, constructs the presenter with them, and then runs the
 * presenter through the members injector before returning it. create and the constructor only
 * store the three collaborators, and nothing is resolved until get is called.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

public final class NewsCommentsPresenter_Factory implements dagger.internal.Factory<NewsCommentsPresenter> {
    private final dagger.MembersInjector<NewsCommentsPresenter> membersInjector;
    private final javax.inject.Provider<AppRepository> newsApiProvider;
    private final javax.inject.Provider<MessagesProvider> databaseProvider;

    public NewsCommentsPresenter_Factory(dagger.MembersInjector<NewsCommentsPresenter> membersInjector, javax.inject.Provider<AppRepository> newsApiProvider, javax.inject.Provider<MessagesProvider> databaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert newsApiProvider != null;
        this.newsApiProvider = newsApiProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public static dagger.internal.Factory<NewsCommentsPresenter> create(dagger.MembersInjector<NewsCommentsPresenter> membersInjector, javax.inject.Provider<AppRepository> newsApiProvider, javax.inject.Provider<MessagesProvider> databaseProvider) {
        return new NewsCommentsPresenter_Factory(membersInjector, newsApiProvider, databaseProvider);
    }

    @Override
    public NewsCommentsPresenter get() {
        // Construction comes first and member injection second, so fields set by the injector are
        // not yet filled while the presenter's constructor runs.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new NewsCommentsPresenter(newsApiProvider.get(), databaseProvider.get()));
    }

}

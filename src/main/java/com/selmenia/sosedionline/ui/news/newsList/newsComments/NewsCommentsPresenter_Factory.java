package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

/**
 * Builds a new presenter on every get(): repository and message provider come from their
 * providers, then members are injected.
 */
public final class NewsCommentsPresenter_Factory implements b.a.b_2 {
    private final b.a_2<NewsCommentsPresenter> membersInjector;
    private final javax.a.a_2<AppRepository> newsApiProvider;
    private final javax.a.a_2<MessagesProvider> databaseProvider;

    public NewsCommentsPresenter_Factory(b.a_2<NewsCommentsPresenter> membersInjector, javax.a.a_2<AppRepository> newsApiProvider, javax.a.a_2<MessagesProvider> databaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert newsApiProvider != null;
        this.newsApiProvider = newsApiProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public static b.a.b_2<NewsCommentsPresenter> create(b.a_2<NewsCommentsPresenter> membersInjector, javax.a.a_2<AppRepository> newsApiProvider, javax.a.a_2<MessagesProvider> databaseProvider) {
        return new NewsCommentsPresenter_Factory(membersInjector, newsApiProvider, databaseProvider);
    }

    public NewsCommentsPresenter get() {
        // Constructor arguments are filled first, then the members injector adds the data manager
        // from the base presenter.
        return b.a.c_2.a(membersInjector, new NewsCommentsPresenter(newsApiProvider.b(), databaseProvider.b()));
    }

    @Override
    public Object b() {
        return get();
    }

}

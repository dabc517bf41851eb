/*
 * Fills the presenter field of a NewsCommentsFragment from a provider: create wraps the provider
 * in an injector, and each injectMembers call asks that provider for a presenter and assigns it to
 * the fragment.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

public final class NewsCommentsFragment_MembersInjector implements dagger.MembersInjector<NewsCommentsFragment> {
    private final javax.inject.Provider<NewsCommentsPresenter> presenterProvider;

    public NewsCommentsFragment_MembersInjector(javax.inject.Provider<NewsCommentsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<NewsCommentsFragment> create(javax.inject.Provider<NewsCommentsPresenter> presenterProvider) {
        return new NewsCommentsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewsCommentsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so whether two fragments share a presenter depends on
        // the provider passed in.
        instance.presenter = presenterProvider.get();
    }

}

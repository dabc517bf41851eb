/*
 * Dagger members injector that fills a NewsListFragment's presenter field from the given provider.
 * create wraps the provider, and injectMembers rejects a null fragment before setting the field.
 */
package com.selmenia.sosedionline.ui.news.newsList;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  private final Provider<NewsListPresenter> presenterProvider;

  public NewsListFragment_MembersInjector(Provider<NewsListPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsListFragment> create(Provider<NewsListPresenter> presenterProvider) {  
      return new NewsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a presenter on every injection; the provider's scope decides
    // whether that is a new one or a shared one.
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Performs field injection on an already constructed NewsListPresenter by delegating to the base
 * presenter's injector, which sets its data manager from the AppRepository provider. The presenter
 * factory runs this step on every presenter it creates.
 */
package com.selmenia.sosedionline.ui.news.newsList;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class NewsListPresenter_MembersInjector
    implements dagger.MembersInjector<NewsListPresenter> {
  private final javax.inject.Provider<AppRepository> repositoryProvider;

  public NewsListPresenter_MembersInjector(
      javax.inject.Provider<AppRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.MembersInjector<NewsListPresenter> create(
      javax.inject.Provider<AppRepository> repositoryProvider) {
    return new NewsListPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NewsListPresenter instance) {
    // A null instance fails fast here with a NullPointerException, before the delegate is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, repositoryProvider);
  }
}

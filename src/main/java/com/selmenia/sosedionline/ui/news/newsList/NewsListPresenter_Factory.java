/*
 * Builds NewsListPresenter instances for Dagger. get takes a fresh AppRepository and
 * MessagesProvider from their providers, constructs the presenter, then runs the members injector
 * on it before returning. Each call creates a new presenter.
 */
package com.selmenia.sosedionline.ui.news.newsList;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

public final class NewsListPresenter_Factory implements dagger.internal.Factory<NewsListPresenter> {
  private final dagger.MembersInjector<NewsListPresenter> membersInjector;

  private final javax.inject.Provider<AppRepository> repositoryProvider;

  private final javax.inject.Provider<MessagesProvider> socketRepositoryProvider;

  public NewsListPresenter_Factory(
      dagger.MembersInjector<NewsListPresenter> membersInjector,
      javax.inject.Provider<AppRepository> repositoryProvider,
      javax.inject.Provider<MessagesProvider> socketRepositoryProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise null providers are stored
    // and fail later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert socketRepositoryProvider != null;
    this.socketRepositoryProvider = socketRepositoryProvider;
  }

  @Override
  public NewsListPresenter get() {
    // Members are injected after construction, so the presenter's constructor cannot rely on
    // injected base-class fields.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new NewsListPresenter(repositoryProvider.get(), socketRepositoryProvider.get()));
  }

  /**
   * A static shortcut to the constructor with the same three arguments.
   */
  public static dagger.internal.Factory<NewsListPresenter> create(
      dagger.MembersInjector<NewsListPresenter> membersInjector,
      javax.inject.Provider<AppRepository> repositoryProvider,
      javax.inject.Provider<MessagesProvider> socketRepositoryProvider) {
    return new NewsListPresenter_Factory(membersInjector, repositoryProvider, socketRepositoryProvider);
  }
}

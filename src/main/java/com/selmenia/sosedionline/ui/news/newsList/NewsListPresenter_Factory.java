package com.selmenia.sosedionline.ui.news.newsList;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

/**
 * Builds a presenter from the two repository providers, then runs member injection on it.
 */
public final class NewsListPresenter_Factory implements b.a.b_2 {
  private final b.a_2<NewsListPresenter> membersInjector;

  private final javax.a.a_2<AppRepository> repositoryProvider;

  private final javax.a.a_2<MessagesProvider> socketRepositoryProvider;

  public NewsListPresenter_Factory(
      b.a_2<NewsListPresenter> membersInjector,
      javax.a.a_2<AppRepository> repositoryProvider,
      javax.a.a_2<MessagesProvider> socketRepositoryProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider fails
    // later, when get runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert socketRepositoryProvider != null;
    this.socketRepositoryProvider = socketRepositoryProvider;
  }

  /**
   * A new presenter on every call, with no caching.
   */
  public NewsListPresenter get() {
    return b.a.c_2.a(
        membersInjector,
        new NewsListPresenter(repositoryProvider.b(), socketRepositoryProvider.b()));
  }

  @Override
  public Object b() {
    return get();
  }

  public static b.a.b_2<NewsListPresenter> create(
      b.a_2<NewsListPresenter> membersInjector,
      javax.a.a_2<AppRepository> repositoryProvider,
      javax.a.a_2<MessagesProvider> socketRepositoryProvider) {
    return new NewsListPresenter_Factory(membersInjector, repositoryProvider, socketRepositoryProvider);
  }
}

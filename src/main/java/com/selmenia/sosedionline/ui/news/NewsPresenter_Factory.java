/*
 * Builds a NewsPresenter on each get call. It passes a repository from the provider to the
 * constructor, then runs the members injector on the new object before returning it.
 */
package com.selmenia.sosedionline.ui.news;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final MembersInjector<NewsPresenter> membersInjector;

  private final Provider<AppRepository> repositoryProvider;

  public NewsPresenter_Factory(
      MembersInjector<NewsPresenter> membersInjector, Provider<AppRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsPresenter get() {
    // The repository is fetched from the provider once per get, so each presenter gets whatever
    // instance the provider yields at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new NewsPresenter(repositoryProvider.get()));
  }

  public static Factory<NewsPresenter> create(
      MembersInjector<NewsPresenter> membersInjector, Provider<AppRepository> repositoryProvider) {
    return new NewsPresenter_Factory(membersInjector, repositoryProvider);
  }
}

/*
 * Injects a NewsPresenter by handing the provider itself, not a fetched repository, to the base
 * presenter's injector. NewsPresenter adds no members of its own to inject here.
 */
package com.selmenia.sosedionline.ui.news;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the repository field that NewsPresenter inherits from BasePresenter.
 */
public final class NewsPresenter_MembersInjector implements MembersInjector<NewsPresenter> {
  private final Provider<AppRepository> repositoryProvider;

  public NewsPresenter_MembersInjector(Provider<AppRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(NewsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed unopened, so when and how often the repository is fetched is left to
    // the base injector.
    BasePresenter_MembersInjector.injectDataManager(instance, repositoryProvider);
  }

  public static MembersInjector<NewsPresenter> create(Provider<AppRepository> repositoryProvider) {
    return new NewsPresenter_MembersInjector(repositoryProvider);
  }
}

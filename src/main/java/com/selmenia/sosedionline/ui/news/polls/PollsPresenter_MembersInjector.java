/*
 * Dagger MembersInjector for PollsPresenter; it adds no fields of its own and hands the
 * AppRepository provider to BasePresenter_MembersInjector.injectDataManager.
 */
package com.selmenia.sosedionline.ui.news.polls;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class PollsPresenter_MembersInjector implements dagger.MembersInjector<PollsPresenter> {
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public PollsPresenter_MembersInjector(javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.MembersInjector<PollsPresenter> create(javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new PollsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PollsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed along, so the base injector decides when to call get().
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

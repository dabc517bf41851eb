/*
 * Dagger MembersInjector that sets the fragment's presenter field from a Provider of
 * PollsPresenter; it must run before the fragment first uses presenter.
 */
package com.selmenia.sosedionline.ui.news.polls;

public final class PollsListFragment_MembersInjector implements dagger.MembersInjector<PollsListFragment> {
  private final javax.inject.Provider<PollsPresenter> presenterProvider;

  public PollsListFragment_MembersInjector(javax.inject.Provider<PollsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<PollsListFragment> create(javax.inject.Provider<PollsPresenter> presenterProvider) {
    return new PollsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PollsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on every call, so whether fragments share one presenter
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}

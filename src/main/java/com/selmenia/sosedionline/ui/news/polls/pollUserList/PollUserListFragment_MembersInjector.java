/*
 * Sets the fragment's package-visible presenter field from a Dagger provider. create and the
 * constructor only store the provider, and each injectMembers call asks it for a presenter.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PollUserListFragment_MembersInjector implements MembersInjector<PollUserListFragment> {
  private final Provider<PollUserListPresenter> presenterProvider;

  public PollUserListFragment_MembersInjector(Provider<PollUserListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PollUserListFragment instance) {
    // A null instance fails at once with a message naming the cause, rather than failing at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PollUserListFragment> create(
      Provider<PollUserListPresenter> presenterProvider) {
    return new PollUserListFragment_MembersInjector(presenterProvider);
  }
}

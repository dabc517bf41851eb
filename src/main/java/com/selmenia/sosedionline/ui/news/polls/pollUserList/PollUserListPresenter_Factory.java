/*
 * Dagger factory that builds a presenter with a repository from dataManagerProvider and then runs
 * membersInjector on it, so the members BasePresenter injects are set as well. Each get call
 * builds a new presenter; create and the constructor only store the two dependencies.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PollUserListPresenter_Factory implements Factory<PollUserListPresenter> {
  private final MembersInjector<PollUserListPresenter> membersInjector;

  private final Provider<AppRepository> dataManagerProvider;

  public PollUserListPresenter_Factory(
      MembersInjector<PollUserListPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PollUserListPresenter get() {
    // injectMembers returns the same presenter after injecting it, so the caller receives an
    // instance that is fully set up.
    return MembersInjectors.injectMembers(
        membersInjector, new PollUserListPresenter(dataManagerProvider.get()));
  }

  public static Factory<PollUserListPresenter> create(
      MembersInjector<PollUserListPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
    return new PollUserListPresenter_Factory(membersInjector, dataManagerProvider);
  }
}

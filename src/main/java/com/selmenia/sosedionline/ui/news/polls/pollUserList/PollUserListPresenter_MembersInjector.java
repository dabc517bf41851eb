/*
 * Runs BasePresenter's field injection on the presenter, passing the repository provider through
 * to the base class injector. The presenter shows no injected fields of its own, so this is its
 * whole member injection. The presenter factory applies it after construction.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PollUserListPresenter_MembersInjector implements MembersInjector<PollUserListPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public PollUserListPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(PollUserListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static MembersInjector<PollUserListPresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new PollUserListPresenter_MembersInjector(dataManagerProvider);
  }
}

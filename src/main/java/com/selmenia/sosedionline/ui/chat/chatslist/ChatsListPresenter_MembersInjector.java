/*
 * Injects the AppRepository dependency that ChatsListPresenter inherits from BasePresenter by
 * handing the provider to BasePresenter_MembersInjector.injectDataManager.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatsListPresenter_MembersInjector implements MembersInjector<ChatsListPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public ChatsListPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatsListPresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new ChatsListPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatsListPresenter instance) {
    // A null presenter fails with an explicit NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

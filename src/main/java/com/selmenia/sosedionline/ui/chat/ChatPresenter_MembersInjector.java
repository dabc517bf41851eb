/*
 * Fills the injected fields ChatPresenter inherits by handing the instance and the AppRepository
 * provider to BasePresenter_MembersInjector.injectDataManager. A null instance is refused with
 * NullPointerException before anything is injected.
 */
package com.selmenia.sosedionline.ui.chat;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public ChatPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatPresenter> create(Provider<AppRepository> dataManagerProvider) {
    return new ChatPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

/*
 * Fills a ChatsListFragment's presenter and chatsRepository fields from the two stored providers
 * whenever injectMembers is called. The constructor and the static create method only keep the
 * providers; no get() call happens until injection runs.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatsListFragment_MembersInjector implements MembersInjector<ChatsListFragment> {
  private final Provider<ChatsListPresenter> chatsPresenterProvider;

  private final Provider<MessagesProvider> dataManagerProvider;

  public ChatsListFragment_MembersInjector(
      Provider<ChatsListPresenter> chatsPresenterProvider,
      Provider<MessagesProvider> dataManagerProvider) {
    assert chatsPresenterProvider != null;
    this.chatsPresenterProvider = chatsPresenterProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatsListFragment> create(
      Provider<ChatsListPresenter> chatsPresenterProvider,
      Provider<MessagesProvider> dataManagerProvider) {
    return new ChatsListFragment_MembersInjector(chatsPresenterProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatsListFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before either provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = chatsPresenterProvider.get();
    instance.chatsRepository = dataManagerProvider.get();
  }
}

/*
 * Builds ChatPresenter for dependency injection. get calls newInstance, which constructs a
 * presenter from the current values of the two providers and then passes it through
 * membersInjector so inherited fields are filled. create is the static way to obtain this factory.
 */
package com.selmenia.sosedionline.ui.chat;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> membersInjector;

  private final Provider<AppRepository> dataManagerProvider;

  private final Provider<MessagesProvider> repositoryProvider;

  public ChatPresenter_Factory(
      MembersInjector<ChatPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider,
      Provider<MessagesProvider> repositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments pass silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatPresenter get() {
    return newInstance();
  }

  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider,
      Provider<MessagesProvider> repositoryProvider) {
    return new ChatPresenter_Factory(membersInjector, dataManagerProvider, repositoryProvider);
  }

  /**
   * Each call builds a new presenter; nothing is cached.
   */
  public ChatPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new ChatPresenter(dataManagerProvider.get(), repositoryProvider.get()));
  }
}

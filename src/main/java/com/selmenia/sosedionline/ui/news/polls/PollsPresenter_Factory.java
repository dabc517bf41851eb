/*
 * Dagger factory for PollsPresenter: get() takes a repository and a messages provider from their
 * providers, builds the presenter with them, and then runs the members injector on it. Every get()
 * call creates a new presenter.
 */
package com.selmenia.sosedionline.ui.news.polls;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

public final class PollsPresenter_Factory implements dagger.internal.Factory<PollsPresenter> {
  private final dagger.MembersInjector<PollsPresenter> membersInjector;
  private final javax.inject.Provider<AppRepository> dataManagerProvider;
  private final javax.inject.Provider<MessagesProvider> socketManagerProvider;

  public PollsPresenter_Factory(
      dagger.MembersInjector<PollsPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<MessagesProvider> socketManagerProvider) {
    // These checks run only when assertions are enabled; otherwise the providers are stored as
    // they are given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert socketManagerProvider != null;
    this.socketManagerProvider = socketManagerProvider;
  }

  @Override
  public PollsPresenter get() {
    // Members injection runs after construction, so the returned presenter has both its
    // constructor arguments and its injected fields set.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new PollsPresenter(dataManagerProvider.get(), socketManagerProvider.get()));
  }

  public static dagger.internal.Factory<PollsPresenter> create(
      dagger.MembersInjector<PollsPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<MessagesProvider> socketManagerProvider) {
    return new PollsPresenter_Factory(membersInjector, dataManagerProvider, socketManagerProvider);
  }
}

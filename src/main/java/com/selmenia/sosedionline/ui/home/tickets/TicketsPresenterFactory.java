/*
 * Builds a new TicketsPresenter on each get() call from the repository, event bus and messages
 * providers, then passes it through the members injector before returning it. The static create
 * method only wraps the constructor.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import com.selmenia.sosedionline.common.EventBus;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TicketsPresenterFactory implements Factory<TicketsPresenter> {
  private final MembersInjector<TicketsPresenter> membersInjector;

  private final Provider<AppRepository> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MessagesProvider> messagesProvider;

  public TicketsPresenterFactory(
      MembersInjector<TicketsPresenter> membersInjector,
      Provider<AppRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MessagesProvider> messagesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
  }

  @Override
  public TicketsPresenter get() {
    // The constructor arguments are supplied first, then injectMembers sets its fields on the
    // built presenter; nothing here caches the result.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TicketsPresenter(
            repositoryProvider.get(),
            eventBusProvider.get(),
            messagesProvider.get()));
  }

  public static Factory<TicketsPresenter> create(
      MembersInjector<TicketsPresenter> membersInjector,
      Provider<AppRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MessagesProvider> messagesProvider) {
    return new TicketsPresenterFactory(
        membersInjector, repositoryProvider, eventBusProvider, messagesProvider);
  }
}

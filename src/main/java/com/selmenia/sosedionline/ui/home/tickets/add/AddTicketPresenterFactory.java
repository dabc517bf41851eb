/*
 * Builds AddTicketPresenter instances for Dagger. Each get call takes a repository and an event
 * bus from their providers, constructs a new presenter with them and runs the members injector on
 * it, so every call returns a fresh, injected presenter. The injector and both providers are fixed
 * when the factory is constructed.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.common.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddTicketPresenterFactory implements Factory {
  private final MembersInjector<AddTicketPresenter> membersInjector;
  private final Provider<AppRepository> repositoryProvider;
  private final Provider<EventBus> busProvider;

  public AddTicketPresenterFactory(MembersInjector<AddTicketPresenter> membersInjector,
      Provider<AppRepository> repositoryProvider, Provider<EventBus> busProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static Factory<AddTicketPresenter> create(
      MembersInjector<AddTicketPresenter> membersInjector, Provider<AppRepository> repositoryProvider, Provider<EventBus> busProvider) {
    return new AddTicketPresenterFactory(membersInjector, repositoryProvider, busProvider);
  }

  /**
   * Construction comes before member injection, so the presenter's constructor can rely only on
   * its two arguments and not on injected fields.
   */
  public AddTicketPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddTicketPresenter(repositoryProvider.get(), busProvider.get()));
  }

  @Override
  public Object get() {
    return this.createPresenter();
  }
}

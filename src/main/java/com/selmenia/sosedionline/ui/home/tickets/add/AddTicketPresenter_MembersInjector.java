/*
 * Dagger members injector for AddTicketPresenter. It hands the presenter and its AppRepository
 * provider to BasePresenter_MembersInjector.injectDataManager, which performs the actual
 * injection.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTicketPresenter_MembersInjector implements MembersInjector<AddTicketPresenter> {
  private final Provider<AppRepository> repositoryProvider;

  public AddTicketPresenter_MembersInjector(Provider<AppRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AddTicketPresenter> create(
      Provider<AppRepository> repositoryProvider) {
    return new AddTicketPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AddTicketPresenter instance) {
    // A null presenter is rejected with NullPointerException before the call is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(
        instance, repositoryProvider);
  }
}

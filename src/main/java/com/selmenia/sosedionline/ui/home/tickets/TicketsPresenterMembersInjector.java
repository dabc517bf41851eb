/*
 * Sets the data manager that TicketsPresenter inherits from BasePresenter by handing the provider
 * to BasePresenter_MembersInjector.injectDataManager. A null presenter is refused with a
 * NullPointerException.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TicketsPresenterMembersInjector implements MembersInjector<TicketsPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public TicketsPresenterMembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(TicketsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, so when its get() runs is up to injectDataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static MembersInjector<TicketsPresenter> create(Provider<AppRepository> dataManagerProvider) {
    return new TicketsPresenterMembersInjector(dataManagerProvider);
  }
}

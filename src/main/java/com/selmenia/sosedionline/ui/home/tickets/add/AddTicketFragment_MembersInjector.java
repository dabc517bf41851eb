/*
 * Dagger members injector for AddTicketFragment: it holds a provider of AddTicketPresenter, and
 * each injectMembers call writes a presenter taken from that provider into the fragment's
 * presenter field.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTicketFragment_MembersInjector
    implements MembersInjector<AddTicketFragment> {
  private final Provider<AddTicketPresenter> presenterProvider;

  public AddTicketFragment_MembersInjector(
      Provider<AddTicketPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddTicketFragment> create(
      Provider<AddTicketPresenter> presenterProvider) {
    return new AddTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddTicketFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Sets the fragment's presenter field from the TicketsPresenter provider by calling its get() once
 * per injectMembers. A null fragment is rejected with a NullPointerException before the provider
 * is touched.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TicketsFragmentMembersInjector implements MembersInjector<TicketsFragment> {
  private final Provider<TicketsPresenter> presenterProvider;

  public TicketsFragmentMembersInjector(Provider<TicketsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TicketsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TicketsFragment> create(
      Provider<TicketsPresenter> presenterProvider) {
    return new TicketsFragmentMembersInjector(presenterProvider);
  }
}

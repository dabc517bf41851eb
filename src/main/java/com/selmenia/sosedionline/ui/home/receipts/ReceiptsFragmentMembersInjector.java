/*
 * Sets a ReceiptsFragment's presenter field, taking a value from the provider on each
 * injectMembers call. create is a static shortcut for the constructor.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptsFragmentMembersInjector implements MembersInjector<ReceiptsFragment> {
  private final Provider<ReceiptsPresenter> presenterProvider;

  public ReceiptsFragmentMembersInjector(Provider<ReceiptsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReceiptsFragment> create(
      Provider<ReceiptsPresenter> presenterProvider) {
    return new ReceiptsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReceiptsFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}

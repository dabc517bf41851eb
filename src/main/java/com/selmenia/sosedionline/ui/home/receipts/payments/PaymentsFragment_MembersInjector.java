/*
 * Injects a PaymentsFragment by assigning a presenter from the provider straight to its presenter
 * field. This works because the field is package-visible and this class shares its package. Each
 * injection asks the provider again.
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsFragment_MembersInjector
    implements MembersInjector<PaymentsFragment> {
  private final Provider<PaymentsPresenter> presenterProvider;

  public PaymentsFragment_MembersInjector(
      Provider<PaymentsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentsFragment> create(
      Provider<PaymentsPresenter> presenterProvider) {
    return new PaymentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentsFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

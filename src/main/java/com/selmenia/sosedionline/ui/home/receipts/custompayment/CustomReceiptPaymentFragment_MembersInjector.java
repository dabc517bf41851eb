/*
 * Fills the fragment's presenter field from a provider. create and the constructor only store the
 * provider. injectMembers rejects a null fragment with a NullPointerException, then takes one
 * presenter from the provider on each call.
 */
package com.selmenia.sosedionline.ui.home.receipts.custompayment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomReceiptPaymentFragment_MembersInjector
    implements MembersInjector<CustomReceiptPaymentFragment> {
  private final Provider<CustomReceiptPaymentPresenter> presenterProvider;

  public CustomReceiptPaymentFragment_MembersInjector(
      Provider<CustomReceiptPaymentPresenter> presenterProvider) {
    // This check only runs when Java assertions are enabled. Otherwise a null provider surfaces
    // later, at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomReceiptPaymentFragment> create(
      Provider<CustomReceiptPaymentPresenter> presenterProvider) {
    return new CustomReceiptPaymentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomReceiptPaymentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Fills the details fragment's presenter field with one value from its provider on each
 * injectMembers call, after rejecting a null fragment with a NullPointerException. create and the
 * constructor only store the provider. The provider's null check runs only when Java assertions
 * are enabled.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReceiptsDetailsFragment_MembersInjector
    implements MembersInjector<ReceiptsDetailsFragment> {
  private final Provider<ReceiptDetailsPresenter> presenterProvider;

  public ReceiptsDetailsFragment_MembersInjector(Provider<ReceiptDetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReceiptsDetailsFragment> create(
      Provider<ReceiptDetailsPresenter> presenterProvider) {
    return new ReceiptsDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReceiptsDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Fills the fields that a payment presenter inherits from its base presenter. It holds one
 * repository provider. After rejecting a null presenter with a NullPointerException, it hands the
 * presenter and the provider itself to the base presenter's injector helper.
 */
package com.selmenia.sosedionline.ui.home.receipts.custompayment;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomReceiptPaymentPresenter_MembersInjector
    implements MembersInjector<CustomReceiptPaymentPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public CustomReceiptPaymentPresenter_MembersInjector(
      Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CustomReceiptPaymentPresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new CustomReceiptPaymentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CustomReceiptPaymentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed, not a value, so this class never calls get on it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

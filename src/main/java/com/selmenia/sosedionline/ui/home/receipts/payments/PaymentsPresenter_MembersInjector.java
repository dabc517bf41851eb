/*
 * Fills a PaymentsPresenter's data manager by passing the repository provider to the base
 * presenter injector. This must happen before attachView, because loadPayments reads dataManager.
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsPresenter_MembersInjector implements MembersInjector<PaymentsPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public PaymentsPresenter_MembersInjector(
      Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentsPresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new PaymentsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentsPresenter instance) {
    // Null targets are rejected up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

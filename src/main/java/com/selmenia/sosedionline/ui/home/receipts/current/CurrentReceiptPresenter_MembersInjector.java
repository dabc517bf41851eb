/*
 * Fills the dataManager field that CurrentReceiptPresenter inherits from BasePresenter, taking the
 * value from an AppRepository provider.
 */
package com.selmenia.sosedionline.ui.home.receipts.current;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CurrentReceiptPresenter_MembersInjector implements MembersInjector<CurrentReceiptPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public CurrentReceiptPresenter_MembersInjector(
      Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CurrentReceiptPresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new CurrentReceiptPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CurrentReceiptPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base presenter's injector, which sets the inherited field from the
    // provider.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

/*
 * Fills injectable fields of an existing ReceiptDetailsPresenter. Its only work is handing the
 * repository provider to the base presenter's injector, which sets the data manager shared by
 * presenters.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptDetailsPresenter_MembersInjector
    implements MembersInjector<ReceiptDetailsPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public ReceiptDetailsPresenter_MembersInjector(
      Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ReceiptDetailsPresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new ReceiptDetailsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ReceiptDetailsPresenter instance) {
    // A null target fails fast with a NullPointerException instead of reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

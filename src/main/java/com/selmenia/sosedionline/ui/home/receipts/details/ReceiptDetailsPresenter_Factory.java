/*
 * Builds ReceiptDetailsPresenter instances for Dagger. Each get call constructs a new presenter
 * with a repository taken from the provider, then runs the members injector on it before returning
 * it. Nothing is cached, so every call yields a fresh presenter and a fresh provider lookup.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReceiptDetailsPresenter_Factory implements Factory {
  private final MembersInjector<ReceiptDetailsPresenter> membersInjector;

  private final Provider<AppRepository> dataManagerProvider;

  public ReceiptDetailsPresenter_Factory(
      MembersInjector<ReceiptDetailsPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public ReceiptDetailsPresenter newInstance() {
    // Constructor injection comes first, and member injection then fills fields on the finished
    // object.
    return MembersInjectors.injectMembers(
        membersInjector, new ReceiptDetailsPresenter(dataManagerProvider.get()));
  }

  public static Factory<ReceiptDetailsPresenter> create(
      MembersInjector<ReceiptDetailsPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    return new ReceiptDetailsPresenter_Factory(membersInjector, dataManagerProvider);
  }

  @Override
  public Object get() {
    return newInstance();
  }
}

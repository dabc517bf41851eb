/*
 * Fills in the data manager of a ReceiptsPresenter from an AppRepository provider; this is the
 * only member this injector sets. The work is handed to the base presenter's injector, because the
 * field belongs to BasePresenter.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptsPresenterMembersInjector implements MembersInjector<ReceiptsPresenter> {
  private final Provider<AppRepository> dataRepositoryProvider;

  public ReceiptsPresenterMembersInjector(Provider<AppRepository> dataRepositoryProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<ReceiptsPresenter> create(Provider<AppRepository> dataRepositoryProvider) {
    return new ReceiptsPresenterMembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(ReceiptsPresenter instance) {
    // A null presenter fails with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector.injectDataManager(instance, dataRepositoryProvider);
  }

}

/*
 * Fills the presenter's base-class dependency: the injector stores an AppRepository provider and,
 * for each presenter passed to injectMembers, hands that provider to
 * BasePresenter_MembersInjector.injectDataManager.
 */
package com.selmenia.sosedionline.ui.intercomcall;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class IntercomCallPresenterMembersInjector implements dagger.MembersInjector<IntercomCallPresenter> {
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public IntercomCallPresenterMembersInjector(javax.inject.Provider<AppRepository> dataManagerProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.MembersInjector<IntercomCallPresenter> create(javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new IntercomCallPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(IntercomCallPresenter instance) {
    // A null presenter is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

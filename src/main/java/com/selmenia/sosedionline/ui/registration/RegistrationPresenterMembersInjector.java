/*
 * Runs field injection on an already-built RegistrationPresenter by forwarding to the base
 * presenter's injector with the stored AppRepository provider. It adds no presenter-specific
 * fields, and create is only a static wrapper around the constructor.
 */
package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class RegistrationPresenterMembersInjector
    implements dagger.MembersInjector<RegistrationPresenter> {
  private final javax.inject.Provider<AppRepository> dataManager;

  public RegistrationPresenterMembersInjector(javax.inject.Provider<AppRepository> dataManager) {
    assert dataManager != null;
    this.dataManager = dataManager;
  }

  public static dagger.MembersInjector<RegistrationPresenter> create(
      javax.inject.Provider<AppRepository> dataManager) {
    return new RegistrationPresenterMembersInjector(dataManager);
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    // A null instance is rejected before anything is forwarded.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself on, not a value taken from it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManager);
  }
}

package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

/**
 * Injects the base presenter's data manager field into a RegistrationPresenter.
 */
public final class RegistrationPresenterMembersInjector
    implements b.a_2<RegistrationPresenter> {
  private final javax.a.a_2<AppRepository> dataManager;

  public RegistrationPresenterMembersInjector(javax.a.a_2<AppRepository> dataManager) {
    assert dataManager != null;
    this.dataManager = dataManager;
  }

  public static b.a_2<RegistrationPresenter> create(
      javax.a.a_2<AppRepository> dataManager) {
    return new RegistrationPresenterMembersInjector(dataManager);
  }

  @Override
  public void a(RegistrationPresenter instance) {
    // Injection into null is rejected with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManager);
  }
}

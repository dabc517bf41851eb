/*
 * Fills the injectable fields of a RegistrationActivity from three providers handed in at
 * construction. The constructor and create only store the providers, and each injectMembers call
 * then takes values from them, so whether objects are shared depends on how those providers are
 * scoped.
 */
package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

public final class RegistrationActivityMembersInjector implements dagger.MembersInjector<RegistrationActivity> {
  private final javax.inject.Provider<AppRepository> dataManager;

  private final javax.inject.Provider<RegistrationPresenter> presenter;

  /**
   * Supplies a MessagesProvider, which injectMembers stores into the activity's sessionManager
   * field.
   */
  private final javax.inject.Provider<MessagesProvider> dataRepository;

  public RegistrationActivityMembersInjector(
      javax.inject.Provider<AppRepository> dataManager,
      javax.inject.Provider<RegistrationPresenter> presenter,
      javax.inject.Provider<MessagesProvider> dataRepository) {
    assert dataManager != null;
    this.dataManager = dataManager;
    assert presenter != null;
    this.presenter = presenter;
    assert dataRepository != null;
    this.dataRepository = dataRepository;
  }

  public static dagger.MembersInjector<RegistrationActivity> create(
      javax.inject.Provider<AppRepository> dataManager,
      javax.inject.Provider<RegistrationPresenter> presenter,
      javax.inject.Provider<MessagesProvider> dataRepository) {
    return new RegistrationActivityMembersInjector(dataManager, presenter, dataRepository);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class part is injected before the activity's own fields, and it receives the
    // provider itself rather than a value taken from it.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManager);
    instance.presenter = presenter.get();
    instance.sessionManager = dataRepository.get();
  }
}

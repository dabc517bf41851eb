/*
 * Injects a LoginActivity in two steps. The base-activity part goes through
 * BaseActivity_MembersInjector with the AppRepository provider. Then the activity's own presenter
 * field is set from the LoginPresenter provider and its sessionManager field from the
 * MessagesProvider provider. A null activity throws NullPointerException before any field is
 * touched.
 */
package com.selmenia.sosedionline.ui.login;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

public final class LoginActivity_MembersInjector implements dagger.MembersInjector<LoginActivity> {
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  private final javax.inject.Provider<LoginPresenter> presenterProvider;

  private final javax.inject.Provider<MessagesProvider> sessionManagerProvider;

  public LoginActivity_MembersInjector(
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<LoginPresenter> presenterProvider,
      javax.inject.Provider<MessagesProvider> sessionManagerProvider) {
    // Asserts run only when enabled, so a null provider usually fails later, in injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static dagger.MembersInjector<LoginActivity> create(
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<LoginPresenter> presenterProvider,
      javax.inject.Provider<MessagesProvider> sessionManagerProvider) {
    return new LoginActivity_MembersInjector(
        dataManagerProvider, presenterProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base part first, so the base fields are already set when presenter and sessionManager are
    // assigned.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    instance.presenter = presenterProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }
}

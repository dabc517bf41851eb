/*
 * Builds a LoginPresenter on each get call. A repository from the provider goes to the
 * constructor, then the members injector fills the remaining fields. The constructor and create
 * only store the two collaborators.
 */
package com.selmenia.sosedionline.ui.login;

import com.selmenia.sosedionline.data.AppRepository;

public final class LoginPresenter_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<LoginPresenter> membersInjector;
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public LoginPresenter_Factory(dagger.MembersInjector<LoginPresenter> membersInjector, javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.internal.Factory<LoginPresenter> create(dagger.MembersInjector<LoginPresenter> membersInjector, javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new LoginPresenter_Factory(membersInjector, dataManagerProvider);
  }

  public LoginPresenter get() {
    // Members are injected after the constructor has run, so injector-filled fields are not yet
    // set inside the LoginPresenter constructor.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new LoginPresenter(dataManagerProvider.get()));
  }
}

/*
 * Dagger members injector for LoginPresenter: injectMembers passes the repository provider to
 * BasePresenter_MembersInjector, which fills the data manager that the presenter inherits. A null
 * instance is rejected with a NullPointerException.
 */
package com.selmenia.sosedionline.ui.login;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<AppRepository> dataProvider;

  public LoginPresenter_MembersInjector(Provider<AppRepository> dataProvider) {
    // The null check on the provider runs only when the JVM has assertions enabled.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<AppRepository> dataProvider) {
    return new LoginPresenter_MembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataProvider);
  }
}

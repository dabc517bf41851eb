/*
 * Fills a RestorePasswordActivity's injected fields in two steps: first BaseActivity's data
 * manager through BaseActivity_MembersInjector, then the activity's own presenter field from its
 * provider. Both providers are given at construction and reused for every later injectMembers
 * call; create is a static shortcut for the constructor.
 */
package com.selmenia.sosedionline.ui.restorePassword;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base activity's data manager and then the presenter field.
 */
public final class RestorePasswordActivity_MembersInjector implements MembersInjector<RestorePasswordActivity> {
  private final Provider<AppRepository> dataManagerProvider;

  private final Provider<RestorePasswordPresenter> presenterProvider;

  public RestorePasswordActivity_MembersInjector(
      Provider<AppRepository> dataManagerProvider,
      Provider<RestorePasswordPresenter> presenterProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RestorePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    // A presenter is fetched from presenterProvider on each call, while the data manager provider
    // is handed on to the base injector rather than fetched here.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RestorePasswordActivity> create(
      Provider<AppRepository> dataManagerProvider,
      Provider<RestorePasswordPresenter> presenterProvider) {
    return new RestorePasswordActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }
}

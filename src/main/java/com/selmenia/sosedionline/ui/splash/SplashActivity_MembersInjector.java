/*
 * Dagger member injector for the splash activity: it fills the base activity's repository through
 * the base injector, then sets the presenter field from its provider. Both providers are held from
 * construction, and create is the static factory.
 */
package com.selmenia.sosedionline.ui.splash;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppRepository> dataManagerProvider;

  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<AppRepository> dataManagerProvider,
      Provider<SplashPresenter> presenterProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity fails fast with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are written first, then the subclass field.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AppRepository> dataManagerProvider,
      Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }
}

/*
 * Dagger member injector for the splash presenter: it fills the base presenter's repository
 * through the base injector, then the messages provider field, each from its own provider held
 * since construction. The factory runs it on every new presenter, so both fields are set before
 * the presenter is handed out.
 */
package com.selmenia.sosedionline.ui.splash;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  private final Provider<MessagesProvider>
      repositoryProvider;

  public SplashPresenter_MembersInjector(
      Provider<AppRepository> dataManagerProvider,
      Provider<MessagesProvider>
          repositoryProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // A null presenter fails fast with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
    // repository is package-private in the presenter, which lets this class in the same package
    // write it directly.
    instance.repository = repositoryProvider.get();
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<AppRepository> dataManagerProvider,
      Provider<MessagesProvider>
          repositoryProvider) {
    return new SplashPresenter_MembersInjector(dataManagerProvider, repositoryProvider);
  }
}

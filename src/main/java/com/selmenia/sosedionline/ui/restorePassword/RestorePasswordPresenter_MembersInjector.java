/*
 * Keeps one AppRepository provider and applies it to every presenter passed to injectMembers; a
 * null presenter throws NullPointerException before anything is set.
 */
package com.selmenia.sosedionline.ui.restorePassword;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base presenter's data manager field into a RestorePasswordPresenter.
 */
public final class RestorePasswordPresenter_MembersInjector implements MembersInjector<RestorePasswordPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public RestorePasswordPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(RestorePasswordPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No field of the subclass is filled here, since its repository arrives through the
    // constructor; only the base class's data manager is set.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static MembersInjector<RestorePasswordPresenter> create(Provider<AppRepository> dataManagerProvider) {
    return new RestorePasswordPresenter_MembersInjector(dataManagerProvider);
  }
}

package com.selmenia.sosedionline.ui.home.alertunavailable;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the fields AlertUnavailablePresenter inherits from BasePresenter.
 */
public final class AlertUnavailablePresenterMembersInjector implements MembersInjector<AlertUnavailablePresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public AlertUnavailablePresenterMembersInjector(
      Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(AlertUnavailablePresenter instance) {
    // A null instance fails here, before it reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static MembersInjector<AlertUnavailablePresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new AlertUnavailablePresenterMembersInjector(dataManagerProvider);
  }
}

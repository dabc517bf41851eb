package com.selmenia.sosedionline.ui.home.alertunavailable;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AlertUnavailableFragment.presenter directly, so that field must stay non-private.
 */
public final class AlertUnavailableFragmentMembersInjector implements MembersInjector<AlertUnavailableFragment> {
  private final Provider<AlertUnavailablePresenter> presenterProvider;

  public AlertUnavailableFragmentMembersInjector(Provider<AlertUnavailablePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AlertUnavailableFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so its scoping decides whether instances share a
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AlertUnavailableFragment> create(Provider<AlertUnavailablePresenter> presenterProvider) {
    return new AlertUnavailableFragmentMembersInjector(presenterProvider);
  }
}

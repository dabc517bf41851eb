/*
 * Fills ReceptionFragment's presenter field from a provider when the activity component injects
 * the fragment.
 */
package com.selmenia.sosedionline.ui.home.reception;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceptionFragment_MembersInjector implements MembersInjector<ReceptionFragment> {
  private final Provider<ReceptionPresenter> presenterProvider;

  public ReceptionFragment_MembersInjector(Provider<ReceptionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReceptionFragment> create(Provider<ReceptionPresenter> presenterProvider) {
    return new ReceptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReceptionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh value from the provider, so the fragment gets whatever instance
    // that provider yields.
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Dagger members injector that fills a meters fragment's presenter field from a provider, asking
 * the provider again on each injectMembers call.
 */
package com.selmenia.sosedionline.ui.home.meters;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MetersFragmentMembersInjector implements MembersInjector<MetersFragment> {
  private final Provider<MetersPresenter> presenterProvider;

  public MetersFragmentMembersInjector(Provider<MetersPresenter> presenterProvider) {
    // Java only checks assertions when they are enabled, so otherwise a null provider is stored
    // and fails with a null pointer on the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MetersFragment> create(Provider<MetersPresenter> presenterProvider) {
    return new MetersFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MetersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

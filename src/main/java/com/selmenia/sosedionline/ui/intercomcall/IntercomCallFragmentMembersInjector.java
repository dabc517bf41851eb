/*
 * Supplies the call fragment's presenter field from a provider: create or the constructor stores
 * the provider, and each injectMembers call takes a value from it and assigns it to the given
 * fragment.
 */
package com.selmenia.sosedionline.ui.intercomcall;

public final class IntercomCallFragmentMembersInjector implements dagger.MembersInjector<IntercomCallFragment> {
  private final javax.inject.Provider<IntercomCallPresenter> presenterProvider;

  public IntercomCallFragmentMembersInjector(javax.inject.Provider<IntercomCallPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<IntercomCallFragment> create(javax.inject.Provider<IntercomCallPresenter> presenterProvider) {
    return new IntercomCallFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntercomCallFragment instance) {
    // A null fragment is refused with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Fills the fragment's presenter field from a provider when injection is requested, as
 * onCreateView does. Each injection uses a fresh provider.get() result. A null fragment is
 * rejected with NullPointerException before anything is set.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

public final class PushNotificationsFragment_MembersInjector
    implements dagger.MembersInjector<PushNotificationsFragment> {
  private final javax.inject.Provider<PushNotificationsPresenter> presenterProvider;

  public PushNotificationsFragment_MembersInjector(
      javax.inject.Provider<PushNotificationsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<PushNotificationsFragment> create(
      javax.inject.Provider<PushNotificationsPresenter> presenterProvider) {
    return new PushNotificationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PushNotificationsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

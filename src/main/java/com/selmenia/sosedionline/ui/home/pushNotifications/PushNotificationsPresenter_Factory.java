/*
 * Builds a new presenter on each get call. The constructor receives a repository from
 * dataManagerProvider, then the presenter passes through membersInjector so any field injection
 * runs before it is returned. Both providers must be non-null, but this is checked only when
 * assertions are enabled.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

import com.selmenia.sosedionline.data.AppRepository;

public final class PushNotificationsPresenter_Factory implements dagger.internal.Factory<PushNotificationsPresenter> {
  private final dagger.MembersInjector<PushNotificationsPresenter> membersInjector;

  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public PushNotificationsPresenter_Factory(
      dagger.MembersInjector<PushNotificationsPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PushNotificationsPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new PushNotificationsPresenter(dataManagerProvider.get()));
  }

  public static dagger.internal.Factory<PushNotificationsPresenter> create(
      dagger.MembersInjector<PushNotificationsPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new PushNotificationsPresenter_Factory(membersInjector, dataManagerProvider);
  }
}

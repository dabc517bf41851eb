package com.selmenia.sosedionline.ui.home.pushNotifications;

import com.selmenia.sosedionline.data.AppRepository;

/**
 * Factory that builds a PushNotificationsPresenter from the repository provider and then applies
 * membersInjector.
 */
public final class PushNotificationsPresenter_Factory implements b.a.b_2<PushNotificationsPresenter> {
  private final b.a_2<PushNotificationsPresenter> membersInjector;

  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public PushNotificationsPresenter_Factory(
      b.a_2<PushNotificationsPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider) {
    // These asserts check for null only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PushNotificationsPresenter b() {
    // A new presenter is created on every call. Nothing is cached here.
    return b.a.c_2.a(
        membersInjector, new PushNotificationsPresenter(dataManagerProvider.b()));
  }

  public static b.a.b_2<PushNotificationsPresenter> create(
      b.a_2<PushNotificationsPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider) {
    return new PushNotificationsPresenter_Factory(membersInjector, dataManagerProvider);
  }
}

/*
 * Performs field injection on a presenter by passing its repository provider to
 * BasePresenter_MembersInjector.injectDataManager instead of setting a field itself. A null
 * presenter throws NullPointerException before anything is set. The constructor's null check on
 * the provider runs only with assertions enabled.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class PushNotificationsPresenter_MembersInjector
    implements dagger.MembersInjector<PushNotificationsPresenter> {
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public PushNotificationsPresenter_MembersInjector(
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.MembersInjector<PushNotificationsPresenter> create(
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new PushNotificationsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PushNotificationsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

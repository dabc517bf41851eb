/*
 * Builds ProfilePresenter instances: get constructs one from the repository and messages
 * providers, then passes it through the members injector before returning it, so base-class fields
 * are injected too. Each get call builds a new presenter; create is a static shortcut for the
 * constructor.
 */
package com.selmenia.sosedionline.ui.profile;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

public final class ProfilePresenter_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<ProfilePresenter> membersInjector;

  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  private final javax.inject.Provider<MessagesProvider> localDataManagerProvider;

  public ProfilePresenter_Factory(
      dagger.MembersInjector<ProfilePresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<MessagesProvider> localDataManagerProvider) {
    // These null checks are Java asserts, enforced only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert localDataManagerProvider != null;
    this.localDataManagerProvider = localDataManagerProvider;
  }

  /**
   * Both constructor dependencies are fetched from their providers on every call.
   */
  public ProfilePresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new ProfilePresenter(dataManagerProvider.get(), localDataManagerProvider.get()));
  }

  public static dagger.internal.Factory<ProfilePresenter> create(
      dagger.MembersInjector<ProfilePresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<MessagesProvider> localDataManagerProvider) {
    return new ProfilePresenter_Factory(membersInjector, dataManagerProvider, localDataManagerProvider);
  }
}

/*
 * Builds presenters in two steps: get constructs one with a repository taken from the provider,
 * then runs the members injector on it so the base-class fields are filled as well. Both
 * collaborators arrive through the constructor or create.
 */
package com.selmenia.sosedionline.ui.intercomcall;

import com.selmenia.sosedionline.data.AppRepository;

public final class IntercomCallPresenterProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<IntercomCallPresenter> membersInjector;
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public IntercomCallPresenterProvider(dagger.MembersInjector<IntercomCallPresenter> membersInjector, javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.internal.Factory<IntercomCallPresenter> create(dagger.MembersInjector<IntercomCallPresenter> membersInjector, javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new IntercomCallPresenterProvider(membersInjector, dataManagerProvider);
  }

  /**
   * Each get call asks dataManagerProvider for a repository once, for the constructor argument.
   */
  public IntercomCallPresenter get() {
    // The new presenter is passed to dagger.internal.MembersInjectors.injectMembers together with
    // membersInjector, and that result is returned.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new IntercomCallPresenter(dataManagerProvider.get()));
  }
}

/*
 * Builds MetersPresenter instances for Dagger. get constructs one with the repository from the
 * provider and then runs the members injector on it, so inherited injected fields are filled
 * before the instance is returned. The asserts reject null collaborators only when assertions are
 * enabled.
 */
package com.selmenia.sosedionline.ui.home.meters;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MetersPresenter_Factory implements Factory<MetersPresenter> {
  private final MembersInjector<MetersPresenter> membersInjector;

  private final Provider<AppRepository> repositoryProvider;

  public MetersPresenter_Factory(
      MembersInjector<MetersPresenter> membersInjector,
      Provider<AppRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MetersPresenter get() {
    // Members are injected after construction, so the constructor cannot rely on inherited
    // injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new MetersPresenter(repositoryProvider.get()));
  }

  public static Factory<MetersPresenter> create(
      MembersInjector<MetersPresenter> membersInjector,
      Provider<AppRepository> repositoryProvider) {
    return new MetersPresenter_Factory(membersInjector, repositoryProvider);
  }
}

/*
 * Fills the fields MetersPresenter inherits by passing the repository provider to
 * BasePresenter_MembersInjector.injectDataManager. A null instance throws NullPointerException
 * before anything is injected, and create is a static shortcut for the constructor.
 */
package com.selmenia.sosedionline.ui.home.meters;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetersPresenter_MembersInjector implements MembersInjector<MetersPresenter> {
  private final Provider<AppRepository> repositoryProvider;

  public MetersPresenter_MembersInjector(Provider<AppRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MetersPresenter> create(
      Provider<AppRepository> repositoryProvider) {
    return new MetersPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MetersPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, repositoryProvider);
  }
}

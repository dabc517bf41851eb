/*
 * Sets the field ReceptionPresenter inherits from BasePresenter, through
 * BasePresenter_MembersInjector, using an AppRepository provider; constructor-supplied fields are
 * not touched here.
 */
package com.selmenia.sosedionline.ui.home.reception;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceptionPresenter_MembersInjector implements MembersInjector<ReceptionPresenter> {
  private final Provider<AppRepository> repositoryProvider;

  public ReceptionPresenter_MembersInjector(Provider<AppRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ReceptionPresenter instance) {
    // A null presenter is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(
        instance, repositoryProvider);
  }

  public static MembersInjector<ReceptionPresenter> create(
      Provider<AppRepository> repositoryProvider) {
    return new ReceptionPresenter_MembersInjector(repositoryProvider);
  }
}

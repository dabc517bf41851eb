/*
 * Completes a ProfilePresenter after construction by passing the repository provider to
 * BasePresenter_MembersInjector.injectDataManager. ProfilePresenter_Factory runs this on each
 * presenter it builds.
 */
package com.selmenia.sosedionline.ui.profile;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class ProfilePresenter_MembersInjector
    implements dagger.MembersInjector<ProfilePresenter> {
  private final javax.inject.Provider<AppRepository>
      dataManagerProvider;

  public ProfilePresenter_MembersInjector(
    javax.inject.Provider<AppRepository>
        dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.MembersInjector<ProfilePresenter> create(
    javax.inject.Provider<AppRepository>
        dataManagerProvider) {
    return new ProfilePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // A null instance fails here with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(
        instance, dataManagerProvider);
  }
}

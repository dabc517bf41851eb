/*
 * Fills the presenter field of a ProfileFragment from the provider given at construction. create
 * is a static shortcut for the constructor, and injectMembers must run before the fragment uses
 * presenter.
 */
package com.selmenia.sosedionline.ui.profile;

public final class ProfileFragment_MembersInjector implements dagger.MembersInjector<ProfileFragment> {
  private final javax.inject.Provider<ProfilePresenter> presenterProvider;

  public ProfileFragment_MembersInjector(javax.inject.Provider<ProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ProfileFragment> create(
      javax.inject.Provider<ProfilePresenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether fragments share one presenter depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}

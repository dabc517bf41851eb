package com.selmenia.sosedionline.ui.profile;

/**
 * Assigns the fragment's presenter field from the provider on each injection.
 */
public final class ProfileFragment_MembersInjector implements b.a_2<ProfileFragment> {
  private final javax.a.a_2<ProfilePresenter> presenterProvider;

  public ProfileFragment_MembersInjector(javax.a.a_2<ProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b.a_2<ProfileFragment> create(
      javax.a.a_2<ProfilePresenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void a(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider call on every injection, so the instance depends on the provider's scoping.
    instance.presenter = presenterProvider.b();
  }
}

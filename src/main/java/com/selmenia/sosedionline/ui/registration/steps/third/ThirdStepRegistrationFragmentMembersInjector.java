/*
 * Sets the fragment's stepPresenter from a provider whenever injectMembers is called, rejecting a
 * null fragment with NullPointerException first; create is the static route to a new injector.
 */
package com.selmenia.sosedionline.ui.registration.steps.third;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies the third step's own presenter, separate from the shared registration presenter.
 */
public final class ThirdStepRegistrationFragmentMembersInjector
    implements MembersInjector<ThirdStepRegistrationFragment> {
  private final Provider<ThirdStepRegistrationPresenter> presenterProvider;

  public ThirdStepRegistrationFragmentMembersInjector(
      Provider<ThirdStepRegistrationPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThirdStepRegistrationFragment> create(
      Provider<ThirdStepRegistrationPresenter> presenterProvider) {
    return new ThirdStepRegistrationFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThirdStepRegistrationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only this one field is set; nothing declared in the fragment's superclass is injected here.
    instance.stepPresenter = presenterProvider.get();
  }
}

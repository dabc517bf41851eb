/*
 * Sets the fragment's finishStepPresenter from a provider, taking a value on each injectMembers
 * call. A null fragment raises NullPointerException, and create only wraps the constructor.
 */
package com.selmenia.sosedionline.ui.registration.steps.finish;

public final class FinishStepRegistrationFragmentMembersInjector
    implements dagger.MembersInjector<FinishStepRegistrationFragment> {
  private final javax.inject.Provider<FinishStepPresenter> presenterProvider;

  public FinishStepRegistrationFragmentMembersInjector(
      javax.inject.Provider<FinishStepPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<FinishStepRegistrationFragment> create(
      javax.inject.Provider<FinishStepPresenter> presenterProvider) {
    return new FinishStepRegistrationFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FinishStepRegistrationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only this field is injected here; the shared presenter field is set by the steps adapter
    // instead.
    instance.finishStepPresenter = presenterProvider.get();
  }
}

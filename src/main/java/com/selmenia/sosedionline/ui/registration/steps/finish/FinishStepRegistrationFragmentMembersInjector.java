package com.selmenia.sosedionline.ui.registration.steps.finish;

/**
 * Supplies the finish step's own presenter, separate from the shared registration presenter.
 */
public final class FinishStepRegistrationFragmentMembersInjector
    implements b.a_2<FinishStepRegistrationFragment> {
  private final javax.a.a_2<FinishStepPresenter> presenterProvider;

  public FinishStepRegistrationFragmentMembersInjector(
      javax.a.a_2<FinishStepPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b.a_2<FinishStepRegistrationFragment> create(
      javax.a.a_2<FinishStepPresenter> presenterProvider) {
    return new FinishStepRegistrationFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void a(FinishStepRegistrationFragment instance) {
    // Injection into null is rejected with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter2 = presenterProvider.b();
  }
}

package com.selmenia.sosedionline.ui.registration.steps.finish;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

/**
 * Injects the base presenter's data manager field into a FinishStepPresenter.
 */
public final class FinishStepPresenterMembersInjector
    implements b.a_2<FinishStepPresenter> {
  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public FinishStepPresenterMembersInjector(
      javax.a.a_2<AppRepository> dataManagerProvider) {
    // Only checked with assertions enabled; a null provider otherwise fails at injection.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static b.a_2<FinishStepPresenter> create(
      javax.a.a_2<AppRepository> dataManagerProvider) {
    return new FinishStepPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void a(FinishStepPresenter instance) {
    // Injection into null is rejected with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

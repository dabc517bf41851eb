package com.selmenia.sosedionline.ui.registration.steps.finish;

import com.selmenia.sosedionline.data.AppRepository;

/**
 * Builds a FinishStepPresenter and applies member injection to it.
 */
public final class FinishStepPresenter_Factory implements b.a.b_2 {
  private final b.a_2<FinishStepPresenter> membersInjector;

  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public FinishStepPresenter_Factory(
      b.a_2<FinishStepPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static b.a.b_2<FinishStepPresenter> create(
      b.a_2<FinishStepPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider) {
    return new FinishStepPresenter_Factory(membersInjector, dataManagerProvider);
  }

  /**
   * Each call builds a new presenter with a freshly provided repository.
   */
  public FinishStepPresenter createPresenter() {
    return b.a.c_2.a(
        membersInjector, new FinishStepPresenter(dataManagerProvider.b()));
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}

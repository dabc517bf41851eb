/*
 * Dagger factory for MainPresenter. Each get() builds a new presenter from the repository,
 * scheduler and timer providers, then runs the members injector on it before returning it. The
 * injector fills the inherited data manager, so the presenter receives the repository both through
 * its constructor and through BasePresenter.
 */
package com.selmenia.sosedionline.ui.main;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<AppRepository> dataProvider;

  private final Provider<AppReviewScheduler> reviewSchedulerProvider;

  /**
   * The scope of this provider decides whether the presenter and the scheduler share one timer.
   */
  private final Provider<UsageTimer> usageTimerProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<AppRepository> dataProvider,
      Provider<AppReviewScheduler> reviewSchedulerProvider,
      Provider<UsageTimer> usageTimerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert reviewSchedulerProvider != null;
    this.reviewSchedulerProvider = reviewSchedulerProvider;
    assert usageTimerProvider != null;
    this.usageTimerProvider = usageTimerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<AppRepository> dataProvider,
      Provider<AppReviewScheduler> reviewSchedulerProvider,
      Provider<UsageTimer> usageTimerProvider) {
    return new MainPresenter_Factory(
        membersInjector, dataProvider, reviewSchedulerProvider, usageTimerProvider);
  }

  public MainPresenter createPresenter() {
    // Injection happens after construction, so fields set by the injector are still unset while
    // the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainPresenter(dataProvider.get(), reviewSchedulerProvider.get(), usageTimerProvider.get()));
  }
}

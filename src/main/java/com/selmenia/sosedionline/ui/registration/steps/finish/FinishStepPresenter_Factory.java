/*
 * Produces a new FinishStepPresenter on every get call. The constructor receives a repository from
 * the provider, and then the members injector fills the inherited fields of that same object. The
 * package-private constructor is reachable because this factory is in the same package, and the
 * raw Factory makes get return Object.
 */
package com.selmenia.sosedionline.ui.registration.steps.finish;

import com.selmenia.sosedionline.data.AppRepository;

public final class FinishStepPresenter_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<FinishStepPresenter> membersInjector;

  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public FinishStepPresenter_Factory(
      dagger.MembersInjector<FinishStepPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.internal.Factory<FinishStepPresenter> create(
      dagger.MembersInjector<FinishStepPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new FinishStepPresenter_Factory(membersInjector, dataManagerProvider);
  }

  public FinishStepPresenter createPresenter() {
    // Asks the provider for a repository again on each call.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new FinishStepPresenter(dataManagerProvider.get()));
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}

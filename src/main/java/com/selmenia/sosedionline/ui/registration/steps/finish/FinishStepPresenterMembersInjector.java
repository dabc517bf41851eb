/*
 * Field injector for FinishStepPresenter that only forwards to the base presenter's injector with
 * the stored AppRepository provider. create wraps the constructor, and injectMembers throws
 * NullPointerException for a null instance before forwarding.
 */
package com.selmenia.sosedionline.ui.registration.steps.finish;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class FinishStepPresenterMembersInjector
    implements dagger.MembersInjector<FinishStepPresenter> {
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public FinishStepPresenterMembersInjector(
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.MembersInjector<FinishStepPresenter> create(
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new FinishStepPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FinishStepPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a value taken from it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}

/*
 * Injects an AddAddressActivity. The base activity's data manager is set through
 * BaseActivity_MembersInjector, then presenter is taken from its provider; both providers are
 * fixed at construction, and create is a factory for the same constructor.
 */
package com.selmenia.sosedionline.ui.addAddress;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

public final class AddAddressActivity_MembersInjector
    implements dagger.MembersInjector<AddAddressActivity> {
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  private final javax.inject.Provider<AddAddressPresenter> presenterProvider;

  public AddAddressActivity_MembersInjector(
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<AddAddressPresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails at its
    // first get() in injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<AddAddressActivity> create(
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<AddAddressPresenter> presenterProvider) {
    return new AddAddressActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    // get() is called on every injection, so whether two activities share a presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Sets the protected dataManager field of a BasePresenter from a Provider, either through
 * injectMembers with the stored provider or through the static injectDataManager with a provider
 * passed in. A null instance in injectMembers throws NullPointerException.
 */
package com.selmenia.sosedionline.ui.base;

import com.selmenia.sosedionline.data.AppRepository;

public final class BasePresenter_MembersInjector<T extends BaseView>
    implements dagger.MembersInjector<BasePresenter<T>> {
  private javax.inject.Provider<AppRepository> dataManagerProvider;

  @Override
  public void injectMembers(BasePresenter<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static <T extends BaseView> void injectDataManager(
      BasePresenter<T> instance, javax.inject.Provider<AppRepository> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}

/*
 * Dagger members injector that fills BaseActivity.dataManager from a provider.
 */
package com.selmenia.sosedionline.ui.base;

import com.selmenia.sosedionline.data.AppRepository;

public final class BaseActivity_MembersInjector implements dagger.MembersInjector<BaseActivity> {
  private javax.inject.Provider<AppRepository> dataManagerProvider;

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  /**
   * Static form that injects into a given instance using the supplied provider.
   */
  public static void injectDataManager(
      BaseActivity instance, javax.inject.Provider<AppRepository> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}

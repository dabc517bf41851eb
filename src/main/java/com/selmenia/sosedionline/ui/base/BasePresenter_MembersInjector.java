package com.selmenia.sosedionline.ui.base;

import com.selmenia.sosedionline.data.AppRepository;

public final class BasePresenter_MembersInjector<T extends BaseView>
    implements b.a_2<BasePresenter<T>> {
  private javax.a.a_2<AppRepository> dataManagerProvider;

  /**
   * Rejects a null instance before touching the provider, so the provider is not asked for a
   * repository in that case.
   */
  @Override
  public void a(BasePresenter<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.b();
  }

  /**
   * Static form used by subclasses' injectors to fill the inherited dataManager field.
   */
  public static <T extends BaseView> void injectDataManager(
      BasePresenter<T> instance, javax.a.a_2<AppRepository> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.b();
  }
}

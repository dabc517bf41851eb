/*
 * Fills an OfferActivity's injected members from one provider. It first passes the provider to
 * BaseActivity_MembersInjector.injectDataManager, then sets the activity's own dataManager from
 * the provider's get().
 */
package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OfferActivity_MembersInjector implements MembersInjector<OfferActivity> {
  private final Provider<AppRepository> dataManagerProvider;

  public OfferActivity_MembersInjector(Provider<AppRepository> dataManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OfferActivity> create(Provider<AppRepository> dataManagerProvider) {
    return new OfferActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(OfferActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    instance.dataManager = dataManagerProvider.get();
  }
}

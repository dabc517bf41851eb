/*
 * Fills the injected field of an AddAddressPresenter after the factory has constructed it.
 * injectMembers delegates the work to the base presenter's injector together with this provider,
 * and create wraps a provider for the factory to use.
 */
package com.selmenia.sosedionline.ui.addAddress;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector; only the inherited data manager field of the base presenter is set.
 */
public final class AddAddressPresenter_MembersInjector implements MembersInjector<AddAddressPresenter> {
    private final Provider<AppRepository> dataManagerProvider;

    public AddAddressPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(AddAddressPresenter instance) {
        // A null presenter fails here at once, with a clear message, rather than somewhere inside
        // the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
    }

    public static MembersInjector<AddAddressPresenter> create(Provider<AppRepository> dataManagerProvider) {
        return new AddAddressPresenter_MembersInjector(dataManagerProvider);
    }
}

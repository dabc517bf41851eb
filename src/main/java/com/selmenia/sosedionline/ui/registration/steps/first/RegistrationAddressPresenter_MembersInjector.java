/*
 * Injects the fields RegistrationAddressPresenter inherits from BasePresenter by handing the
 * AppRepository provider to BasePresenter_MembersInjector.injectDataManager. The presenter's own
 * fields are not touched here, and a null target is rejected before anything is injected.
 */
package com.selmenia.sosedionline.ui.registration.steps.first;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationAddressPresenter_MembersInjector implements MembersInjector<RegistrationAddressPresenter> {
    private final Provider<AppRepository> dataManagerProvider;

    public RegistrationAddressPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(RegistrationAddressPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The same repository provider that feeds the constructor also supplies the base
            // class's data manager.
            BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
        }
    }

    public static MembersInjector<RegistrationAddressPresenter> create(Provider<AppRepository> dataManagerProvider) {
        return new RegistrationAddressPresenter_MembersInjector(dataManagerProvider);
    }
}

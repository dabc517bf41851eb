/*
 * Builds RegistrationAddressPresenter instances for Dagger. Each get call constructs a new
 * presenter from the AppRepository provider, then runs the members injector on it to fill the
 * fields it inherits from BasePresenter. The static create method wraps the constructor and
 * returns the factory typed for this presenter.
 */
package com.selmenia.sosedionline.ui.registration.steps.first;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegistrationAddressPresenter_Factory implements Factory {
    private final MembersInjector<RegistrationAddressPresenter> membersInjector;
    private final Provider<AppRepository> dataManagerProvider;

    public RegistrationAddressPresenter_Factory(MembersInjector<RegistrationAddressPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
        // Java assert statements run only when assertions are enabled; otherwise a null argument
        // is stored without a check.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public RegistrationAddressPresenter createPresenter() {
        // Constructor injection comes first, then member injection on the finished object.
        return MembersInjectors.injectMembers(membersInjector, new RegistrationAddressPresenter(dataManagerProvider.get()));
    }

    @Override
    public Object get() {
        // No caching: every call returns a fresh presenter.
        return createPresenter();
    }

    public static Factory<RegistrationAddressPresenter> create(MembersInjector<RegistrationAddressPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
        return new RegistrationAddressPresenter_Factory(membersInjector, dataManagerProvider);
    }
}

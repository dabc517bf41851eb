/*
 * Builds an AddAddressPresenter for Dagger. Each get() constructs a new presenter with a
 * repository taken from the provider at that moment, then passes the presenter through the members
 * injector before returning it, so field injection always follows construction.
 */
package com.selmenia.sosedionline.ui.addAddress;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddAddressPresenter_Factory implements Factory<AddAddressPresenter> {
    private final MembersInjector<AddAddressPresenter> membersInjector;
    private final Provider<AppRepository> dataManagerProvider;

    public AddAddressPresenter_Factory(MembersInjector<AddAddressPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
        // Assertions run only when they are enabled on the JVM; otherwise a null argument is
        // stored and first fails inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AddAddressPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AddAddressPresenter(dataManagerProvider.get()));
    }

    public static Factory<AddAddressPresenter> create(MembersInjector<AddAddressPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
        return new AddAddressPresenter_Factory(membersInjector, dataManagerProvider);
    }
}

/*
 * Dagger members injector built through create with a provider; each injectMembers call fills the
 * fragment's addressPresenter from that provider.
 */
package com.selmenia.sosedionline.ui.registration.steps.first;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the fragment's address presenter field.
 */
public final class FirstStepRegistrationFragment_MembersInjector implements MembersInjector<FirstStepRegistrationFragment> {
    private final Provider<RegistrationAddressPresenter> presenterProvider;

    public FirstStepRegistrationFragment_MembersInjector(Provider<RegistrationAddressPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(FirstStepRegistrationFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null fragment is rejected just above; whether get returns a shared or a new presenter
        // depends on the binding behind the provider.
        instance.addressPresenter = presenterProvider.get();
    }

    public static MembersInjector<FirstStepRegistrationFragment> create(Provider<RegistrationAddressPresenter> presenterProvider) {
        return new FirstStepRegistrationFragment_MembersInjector(presenterProvider);
    }
}

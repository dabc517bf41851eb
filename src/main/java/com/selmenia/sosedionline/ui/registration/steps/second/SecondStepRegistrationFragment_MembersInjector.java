/*
 * Sets the fragment's presenter field from the provider, asking the provider for a value on each
 * injectMembers call. A null fragment is rejected with a NullPointerException instead.
 */
package com.selmenia.sosedionline.ui.registration.steps.second;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondStepRegistrationFragment_MembersInjector implements MembersInjector<SecondStepRegistrationFragment> {
    private final Provider<SecondStepPresenter> presenterProvider;

    public SecondStepRegistrationFragment_MembersInjector(Provider<SecondStepPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SecondStepRegistrationFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Direct assignment needs presenter to be a non-private field reachable from this
            // package.
            instance.presenter = presenterProvider.get();
        }
    }

    public static MembersInjector<SecondStepRegistrationFragment> create(Provider<SecondStepPresenter> presenterProvider) {
        return new SecondStepRegistrationFragment_MembersInjector(presenterProvider);
    }
}

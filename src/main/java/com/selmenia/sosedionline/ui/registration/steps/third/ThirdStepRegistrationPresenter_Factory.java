/*
 * Builds a ThirdStepRegistrationPresenter on every get call. The AppRepository from the provider
 * goes to the package-private constructor, then the members injector fills the base presenter's
 * fields, and the same object is returned. create is the static way to build the factory from both
 * inputs.
 */
package com.selmenia.sosedionline.ui.registration.steps.third;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThirdStepRegistrationPresenter_Factory implements Factory<ThirdStepRegistrationPresenter> {
    private final MembersInjector<ThirdStepRegistrationPresenter> membersInjector;
    private final Provider<AppRepository> dataManagerProvider;

    public ThirdStepRegistrationPresenter_Factory(MembersInjector<ThirdStepRegistrationPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ThirdStepRegistrationPresenter get() {
        // The constructor runs before member injection, so fields of the base presenter are still
        // unset while it executes.
        return MembersInjectors.injectMembers(membersInjector, new ThirdStepRegistrationPresenter(dataManagerProvider.get()));
    }

    public static Factory<ThirdStepRegistrationPresenter> create(MembersInjector<ThirdStepRegistrationPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
        return new ThirdStepRegistrationPresenter_Factory(membersInjector, dataManagerProvider);
    }
}

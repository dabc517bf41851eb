/*
 * Builds SecondStepPresenter instances for Dagger. Each get call constructs a new presenter with a
 * repository from the provider, then runs the members injector on it for the inherited
 * BasePresenter fields. Nothing is cached, so every request yields a separate presenter.
 */
package com.selmenia.sosedionline.ui.registration.steps.second;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SecondStepPresenter_Factory implements Factory {
    private final MembersInjector<SecondStepPresenter> membersInjector;
    private final Provider<AppRepository> dataManagerProvider;

    public SecondStepPresenter_Factory(MembersInjector<SecondStepPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public SecondStepPresenter createPresenter() {
        // The presenter is constructed first, then member-injected before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new SecondStepPresenter(dataManagerProvider.get()));
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public static Factory<SecondStepPresenter> create(MembersInjector<SecondStepPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
        return new SecondStepPresenter_Factory(membersInjector, dataManagerProvider);
    }
}

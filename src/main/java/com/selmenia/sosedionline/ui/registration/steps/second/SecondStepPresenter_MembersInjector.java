/*
 * Injects the fields SecondStepPresenter inherits from BasePresenter by passing the AppRepository
 * provider to BasePresenter_MembersInjector.injectDataManager. A null target is rejected with a
 * NullPointerException before any injection.
 */
package com.selmenia.sosedionline.ui.registration.steps.second;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondStepPresenter_MembersInjector implements MembersInjector<SecondStepPresenter> {
    private final Provider<AppRepository> dataManagerProvider;

    public SecondStepPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(SecondStepPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
        }
    }

    public static MembersInjector<SecondStepPresenter> create(Provider<AppRepository> dataManagerProvider) {
        return new SecondStepPresenter_MembersInjector(dataManagerProvider);
    }
}

/*
 * Fills the base-presenter part of a ThirdStepRegistrationPresenter. injectMembers rejects a null
 * instance, then passes the instance and the AppRepository provider to
 * BasePresenter_MembersInjector.injectDataManager. The presenter's own constructor argument is
 * supplied by the factory, not here.
 */
package com.selmenia.sosedionline.ui.registration.steps.third;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdStepRegistrationPresenter_MembersInjector implements MembersInjector<ThirdStepRegistrationPresenter> {
    private final Provider<AppRepository> dataManagerProvider;

    public ThirdStepRegistrationPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(ThirdStepRegistrationPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is passed on rather than a fetched repository, so when get is called
        // is up to the base injector.
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
    }

    public static MembersInjector<ThirdStepRegistrationPresenter> create(Provider<AppRepository> dataManagerProvider) {
        return new ThirdStepRegistrationPresenter_MembersInjector(dataManagerProvider);
    }
}

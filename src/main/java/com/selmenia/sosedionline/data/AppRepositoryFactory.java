/*
 * Dagger factory that builds a new AppRepository, each time get is called, from an ApiService and
 * a PreferencesStore taken from two providers.
 */
package com.selmenia.sosedionline.data;

import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Class responsible for providing instances of {@link AppRepository}.
 */

public final class AppRepositoryFactory
        implements Factory<AppRepository> {

    private final Provider<ApiService> remoteProvider;

    private final Provider<PreferencesStore> localProvider;

    public AppRepositoryFactory(Provider<ApiService> remoteProvider,
                                Provider<PreferencesStore> localProvider) {
        // These asserts run only when the JVM has assertions enabled; without them a null provider
        // is stored and fails later in get.
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
        assert localProvider != null;
        this.localProvider = localProvider;
    }

    public static Factory<AppRepository> create(Provider<ApiService> remoteProvider,
                                                Provider<PreferencesStore> localProvider) {
        return new AppRepositoryFactory(remoteProvider, localProvider);
    }

    @Override
    public AppRepository get() {
        // Asks both providers for values on every call and returns a new repository, so this
        // factory caches no instance itself.
        return new AppRepository(remoteProvider.get(), localProvider.get());
    }
}

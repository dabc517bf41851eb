/*
 * Dagger member injector for MessagingService. It holds one provider per dependency and, on
 * injectMembers, copies a value from each one into the service's package-private fields. create is
 * the factory the component uses to build it.
 */
package com.selmenia.sosedionline.fcm;

import com.google.gson.Gson;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessagingServiceMembersInjector
        implements MembersInjector<MessagingService> {
    private final Provider<MessagesProvider> userSessionProvider;

    private final Provider<AppRepository> dataManagerProvider;

    private final Provider<Gson> gsonProvider;

    public MessagingServiceMembersInjector(
            Provider<MessagesProvider> userSessionProvider,
            Provider<AppRepository> dataManagerProvider,
            Provider<Gson> gsonProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public void injectMembers(MessagingService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether the service gets a shared or a new
        // instance depends on how the binding is scoped.
        instance.userSession = userSessionProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.gson = gsonProvider.get();
    }

    public static MembersInjector<MessagingService> create(
            Provider<MessagesProvider> userSessionProvider,
            Provider<AppRepository> dataManagerProvider,
            Provider<Gson> gsonProvider) {
        return new MessagingServiceMembersInjector(userSessionProvider, dataManagerProvider, gsonProvider);
    }

}

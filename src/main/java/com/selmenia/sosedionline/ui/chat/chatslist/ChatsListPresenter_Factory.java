/*
 * Builds ChatsListPresenter instances: each get() takes an AppRepository and a MessagesProvider
 * from their providers, calls the package-private constructor, and then runs the new presenter
 * through the members injector so the inherited BasePresenter field is filled before the instance
 * is returned. The constructor and create only keep the three providers.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatsListPresenter_Factory implements Factory<ChatsListPresenter> {

    private final MembersInjector<ChatsListPresenter> membersInjector;

    private final Provider<AppRepository> dataManagerProvider;

    private final Provider<MessagesProvider> chatRepositoryProvider;

    public ChatsListPresenter_Factory(
            MembersInjector<ChatsListPresenter> membersInjector,
            Provider<AppRepository> dataManagerProvider,
            Provider<MessagesProvider> chatRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
    }

    @Override
    public ChatsListPresenter get() {

        // Constructor arguments are supplied first and field injection follows, so the presenter's
        // constructor cannot rely on the injected base-class field.
        return MembersInjectors.injectMembers(
                membersInjector, new ChatsListPresenter(dataManagerProvider.get(), chatRepositoryProvider.get()));
    }

    public static Factory<ChatsListPresenter> create(
            MembersInjector<ChatsListPresenter> membersInjector,
            Provider<AppRepository> dataManagerProvider,
            Provider<MessagesProvider> chatRepositoryProvider) {
        return new ChatsListPresenter_Factory(membersInjector, dataManagerProvider, chatRepositoryProvider);
    }
}

/*
 * Builds ChatMessagesAdapter instances. Each get call constructs a new adapter around the
 * repository taken from the AppRepository provider, then runs the stored members injector on it
 * before returning it.
 */
package com.selmenia.sosedionline.ui.chat;

import com.selmenia.sosedionline.data.AppRepository;

public final class ChatMessagesAdapterFactory implements dagger.internal.Factory<ChatMessagesAdapter> {
    private final dagger.MembersInjector<ChatMessagesAdapter> membersInjector;
    private final javax.inject.Provider<AppRepository> provider;

    public static dagger.internal.Factory<ChatMessagesAdapter> create(dagger.MembersInjector<ChatMessagesAdapter> membersInjector, javax.inject.Provider<AppRepository> appRepositoryProvider) {
        ChatMessagesAdapterFactory chatMessagesAdapterFactory = new ChatMessagesAdapterFactory(membersInjector, appRepositoryProvider);
        return chatMessagesAdapterFactory;
    }

    public ChatMessagesAdapterFactory(dagger.MembersInjector<ChatMessagesAdapter> membersInjector, javax.inject.Provider<AppRepository> appRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appRepositoryProvider != null;
        this.provider = appRepositoryProvider;
    }

    @Override
    public ChatMessagesAdapter get() {
        // Constructor injection comes first and field injection second, so injected fields are not
        // yet set while the constructor runs; the call returns the same instance it filled.
        return dagger.internal.MembersInjectors.injectMembers(this.membersInjector, new ChatMessagesAdapter(this.provider.get()));
    }
}

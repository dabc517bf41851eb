package com.selmenia.sosedionline.ui.chat;

import com.selmenia.sosedionline.data.AppRepository;

/**
 * Builds chat message adapters, constructing each with a repository and then running the members
 * injector over it.
 */
public final class ChatMessagesAdapterFactory implements b.a.b_2 {
    private final b.a_2<ChatMessagesAdapter> membersInjector;
    private final javax.a.a_2<AppRepository> provider;

    public static b.a.b_2<ChatMessagesAdapter> create(b.a_2<ChatMessagesAdapter> membersInjector, javax.a.a_2<AppRepository> appRepositoryProvider) {
        ChatMessagesAdapterFactory chatMessagesAdapterFactory = new ChatMessagesAdapterFactory(membersInjector, appRepositoryProvider);
        return chatMessagesAdapterFactory;
    }

    /**
     * Both arguments are only checked by assertions, so with assertions off a null slips through
     * until first use.
     */
    public ChatMessagesAdapterFactory(b.a_2<ChatMessagesAdapter> membersInjector, javax.a.a_2<AppRepository> appRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appRepositoryProvider != null;
        this.provider = appRepositoryProvider;
    }

    public ChatMessagesAdapter get() {
        // The repository is fetched per call, so every adapter gets whatever the provider hands
        // out at that moment.
        return b.a.c_2.a(this.membersInjector, new ChatMessagesAdapter(this.provider.b()));
    }

    @Override
    public Object b() {
        return get();
    }
}

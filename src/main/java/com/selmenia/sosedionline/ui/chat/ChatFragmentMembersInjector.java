/*
 * Supplies a ChatFragment with its presenter and its chat messages adapter, each pulled from its
 * own Provider. The static create method and the constructor only store the two providers. Nothing
 * is fetched until injectMembers runs, so each call gets whatever the providers hand out at that
 * moment.
 */
package com.selmenia.sosedionline.ui.chat;

public final class ChatFragmentMembersInjector implements dagger.MembersInjector<ChatFragment> {
    private final javax.inject.Provider<ChatMessagesAdapter> chatMessagesAdapterProvider;
    private final javax.inject.Provider<ChatPresenter> presenterProvider;

    public static dagger.MembersInjector<ChatFragment> create(javax.inject.Provider<ChatPresenter> presenterProvider, javax.inject.Provider<ChatMessagesAdapter> chatMessagesAdapterProvider) {
        ChatFragmentMembersInjector chatFragmentMembersInjector = new ChatFragmentMembersInjector(presenterProvider, chatMessagesAdapterProvider);
        return chatFragmentMembersInjector;
    }

    public ChatFragmentMembersInjector(javax.inject.Provider<ChatPresenter> presenterProvider, javax.inject.Provider<ChatMessagesAdapter> chatMessagesAdapterProvider) {
        // These asserts check anything only when the JVM runs with assertions enabled; otherwise a
        // null provider shows up later as a NullPointerException inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert chatMessagesAdapterProvider != null;
        this.chatMessagesAdapterProvider = chatMessagesAdapterProvider;
    }

    @Override
    public void injectMembers(ChatFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
        instance.adapter = this.chatMessagesAdapterProvider.get();
    }
}

package com.selmenia.sosedionline.ui.chat;

/**
 * Fills a fragment's presenter and adapter fields from providers; a fresh value is requested from
 * each provider on every injection.
 */
public final class ChatFragmentMembersInjector implements b.a_2<ChatFragment> {
    private final javax.a.a_2<ChatMessagesAdapter> chatMessagesAdapterProvider;
    private final javax.a.a_2<ChatPresenter> presenterProvider;

    public static b.a_2<ChatFragment> create(javax.a.a_2<ChatPresenter> presenterProvider, javax.a.a_2<ChatMessagesAdapter> chatMessagesAdapterProvider) {
        ChatFragmentMembersInjector chatFragmentMembersInjector = new ChatFragmentMembersInjector(presenterProvider, chatMessagesAdapterProvider);
        return chatFragmentMembersInjector;
    }

    public ChatFragmentMembersInjector(javax.a.a_2<ChatPresenter> presenterProvider, javax.a.a_2<ChatMessagesAdapter> chatMessagesAdapterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert chatMessagesAdapterProvider != null;
        this.chatMessagesAdapterProvider = chatMessagesAdapterProvider;
    }

    @Override
    public void a(ChatFragment instance) {
        // A null instance fails fast here rather than later on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.b();
        instance.adapter = this.chatMessagesAdapterProvider.b();
    }
}

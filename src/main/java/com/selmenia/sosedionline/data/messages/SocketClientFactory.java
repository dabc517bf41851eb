package com.selmenia.sosedionline.data.messages;

import com.google.b.f_2;

/**
 * Builds a new MessagesProvider on every call to b(); nothing is cached, so each request gets a
 * separate instance.
 */
public final class SocketClientFactory implements b.a.b_2<MessagesProvider> {
  private final javax.a.a_2<com.selmenia.sosedionline.data.AppRepository> repositoryProvider;

  private final javax.a.a_2<f_2> gsonProvider;

  public SocketClientFactory(
      javax.a.a_2<com.selmenia.sosedionline.data.AppRepository>
          repositoryProvider,
      javax.a.a_2<f_2> gsonProvider) {
    // Asserts only run with assertions enabled, so a null provider can slip through and fail later
    // in newInstance().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static b.a.b_2<MessagesProvider> create(
      javax.a.a_2<com.selmenia.sosedionline.data.AppRepository>
              repositoryProvider,
      javax.a.a_2<f_2> gsonProvider) {
    return new SocketClientFactory(repositoryProvider, gsonProvider);
  }

  public MessagesProvider newInstance() {
    // Both dependencies are pulled from their providers at construction time, not when the
    // MessagesProvider is used.
    return new MessagesProvider(
        repositoryProvider.b(), gsonProvider.b());
  }

  @Override
  public MessagesProvider b() {
    return newInstance();
  }
}

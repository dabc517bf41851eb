/*
 * Supplies MessagesProvider instances to the Dagger graph, each built from the repository and Gson
 * that the two providers give at the moment get() is called. create() and the constructor only
 * store the providers, so nothing is fetched before the first get().
 */
package com.selmenia.sosedionline.data.messages;

import com.google.gson.Gson;

/**
 * Builds a new MessagesProvider on every call to get(); nothing is cached, so each request gets a
 * separate instance.
 */
public final class SocketClientFactory implements dagger.internal.Factory<MessagesProvider> {
  private final javax.inject.Provider<com.selmenia.sosedionline.data.AppRepository> repositoryProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public SocketClientFactory(
      javax.inject.Provider<com.selmenia.sosedionline.data.AppRepository>
          repositoryProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and newInstance() throws NullPointerException on first use.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static dagger.internal.Factory<MessagesProvider> create(
      javax.inject.Provider<com.selmenia.sosedionline.data.AppRepository>
              repositoryProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new SocketClientFactory(repositoryProvider, gsonProvider);
  }

  public MessagesProvider newInstance() {
    return new MessagesProvider(
        repositoryProvider.get(), gsonProvider.get());
  }

  @Override
  public MessagesProvider get() {
    return newInstance();
  }
}

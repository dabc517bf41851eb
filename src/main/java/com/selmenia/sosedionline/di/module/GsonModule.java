/*
 * Factory that calls createGson on every get, so each caller receives a newly built, non-null Gson
 * with the API date adapters.
 */
package com.selmenia.sosedionline.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule implements Factory<Gson> {
  private final ApplicationModule module;

  public GsonModule(ApplicationModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApplicationModule module) {
    return new GsonModule(module);
  }
}

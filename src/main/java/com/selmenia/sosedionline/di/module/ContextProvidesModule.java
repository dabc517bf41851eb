/*
 * Factory that returns the ApplicationModule's Context, which is the Application itself, and
 * throws a NullPointerException if it is null.
 */
package com.selmenia.sosedionline.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvidesModule implements Factory<Context> {
  private final ApplicationModule module;

  public ContextProvidesModule(ApplicationModule module) {
    // This null check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ContextProvidesModule(module);
  }
}

/*
 * Factory that returns the Application held by the given ApplicationModule on each get, throwing a
 * NullPointerException with the provides-method message if it is null.
 */
package com.selmenia.sosedionline.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvidesModule implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationProvidesModule(ApplicationModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationProvidesModule(module);
  }
}

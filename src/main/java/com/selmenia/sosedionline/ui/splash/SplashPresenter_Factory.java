/*
 * Dagger factory for the splash presenter: each call builds a new presenter with the no-argument
 * constructor and lets the members injector fill its repository fields, which is the only place
 * here where they get set. get and create wrap the same step.
 */
package com.selmenia.sosedionline.ui.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPresenter_Factory implements Factory {
  private final MembersInjector<SplashPresenter> membersInjector;

  public SplashPresenter_Factory(MembersInjector<SplashPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public SplashPresenter provideInstance() {
    return MembersInjectors.injectMembers(membersInjector, new SplashPresenter());
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector) {
    return new SplashPresenter_Factory(membersInjector);
  }
}

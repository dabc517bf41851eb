/*
 * Builds a new ReceiptsPresenter on every get or createPresenter call and runs the members
 * injector on it before returning it. Each caller therefore gets its own instance with its
 * dependencies filled in, and the two methods do the same work.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReceiptsPresenterProvider implements Factory<ReceiptsPresenter> {

  private final MembersInjector<ReceiptsPresenter> membersInjector;

  public ReceiptsPresenterProvider(MembersInjector<ReceiptsPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<ReceiptsPresenter> create(MembersInjector<ReceiptsPresenter> membersInjector) {
    return new ReceiptsPresenterProvider(membersInjector);
  }

  public ReceiptsPresenter createPresenter() {
  return MembersInjectors.injectMembers(membersInjector, new ReceiptsPresenter());
  }

  @Override
  public ReceiptsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ReceiptsPresenter());
  }

}

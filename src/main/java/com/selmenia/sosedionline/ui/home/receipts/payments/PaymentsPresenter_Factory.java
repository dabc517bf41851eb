/*
 * Creates a new PaymentsPresenter on each get call with the no-argument constructor. The members
 * injector then fills its fields before it is returned, and nothing is cached.
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PaymentsPresenter_Factory implements Factory {
  private final MembersInjector<PaymentsPresenter> membersInjector;

  public PaymentsPresenter_Factory(MembersInjector<PaymentsPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public PaymentsPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new PaymentsPresenter());
  }

  public static Factory<PaymentsPresenter> create(
      MembersInjector<PaymentsPresenter> membersInjector) {
    return new PaymentsPresenter_Factory(membersInjector);
  }

  @Override
  public Object get() {
    return newInstance();
  }
}

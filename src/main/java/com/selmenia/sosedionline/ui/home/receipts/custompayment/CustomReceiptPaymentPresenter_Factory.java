/*
 * Builds a payment presenter on each get call. It asks the service provider for a MessagesProvider
 * and passes it to the constructor. It then runs the members injector to fill inherited fields and
 * returns that same instance. create is a static shortcut for the constructor.
 */
package com.selmenia.sosedionline.ui.home.receipts.custompayment;

import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CustomReceiptPaymentPresenter_Factory implements Factory<CustomReceiptPaymentPresenter> {
  private final MembersInjector<CustomReceiptPaymentPresenter> membersInjector;

  private final Provider<MessagesProvider> serviceProvider;

  public CustomReceiptPaymentPresenter_Factory(
      MembersInjector<CustomReceiptPaymentPresenter> membersInjector,
      Provider<MessagesProvider> serviceProvider) {
    // These asserts only fire when Java assertions are enabled. Otherwise a null argument surfaces
    // on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CustomReceiptPaymentPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new CustomReceiptPaymentPresenter(serviceProvider.get()));
  }

  public static Factory<CustomReceiptPaymentPresenter> create(
      MembersInjector<CustomReceiptPaymentPresenter> membersInjector,
      Provider<MessagesProvider> serviceProvider) {
    return new CustomReceiptPaymentPresenter_Factory(membersInjector, serviceProvider);
  }
}

/*
 * Puts a presenter taken from the given provider into the fragment's presenter field. Each
 * injectMembers call asks the provider again, so whether fragments share a presenter depends on
 * how the provider is bound.
 */
package com.selmenia.sosedionline.ui.home.receipts.current;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CurrentReceiptFragment_MembersInjector implements MembersInjector<CurrentReceiptFragment> {
    private final Provider<CurrentReceiptPresenter> presenterProvider;

    public CurrentReceiptFragment_MembersInjector(
            Provider<CurrentReceiptPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CurrentReceiptFragment> create(
            Provider<CurrentReceiptPresenter> presenterProvider) {
        return new CurrentReceiptFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CurrentReceiptFragment instance) {
        // A null target is rejected before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}

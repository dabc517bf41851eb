/*
 * Fills the presenter of a FaqDetailsInjector fragment by reusing
 * FAQDetailsFragmentMembersInjector.injectPresenter, which accepts it because FaqDetailsInjector
 * extends FAQDetailsFragment. The Provider is raw, so the type of what it supplies is not checked
 * here. A null fragment is rejected with NullPointerException.
 */
package com.selmenia.sosedionline.ui.home.faq.intercom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQDetailScreenMembersInjector implements MembersInjector<FaqDetailsInjector> {
    private final Provider presenterProvider;

    public FAQDetailScreenMembersInjector(Provider presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FaqDetailsInjector> create(Provider presenterProvider) {
        return new FAQDetailScreenMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FaqDetailsInjector instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        com.selmenia.sosedionline.ui.home.faq.FAQDetailsFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}

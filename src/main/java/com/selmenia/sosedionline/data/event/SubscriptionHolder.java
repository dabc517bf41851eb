/*
 * Carries one subscription, set at construction and returned unchanged by getSubscription; the
 * class has no setter.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.Subscription;

public class SubscriptionHolder {

    private Subscription subscription;

    public SubscriptionHolder(Subscription subscription) {
        this.subscription = subscription;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}

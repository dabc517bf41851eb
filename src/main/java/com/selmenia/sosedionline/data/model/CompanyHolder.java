/*
 * Process-wide holder, reached through the single enum constant get, for the user's subscriptions
 * and the one currently chosen. Replacing the list drops the selection without any event, while
 * choosing a subscription posts a SubscriptionHolder event on the default EventBus so that
 * subscribers learn of the change.
 */
package com.selmenia.sosedionline.data.model;

import com.selmenia.sosedionline.data.event.SubscriptionHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public enum CompanyHolder {
    get;

    private ArrayList<Subscription> subscriptions;
    private Subscription selectedCompany;

    public ArrayList<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(ArrayList<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
        selectedCompany = null;
    }

    public Subscription getSelectedCompany() {
        return selectedCompany;
    }

    public void setSelectedCompany(Subscription subscription) {
        selectedCompany = subscription;
        // Posted even when the new selection is null.
        EventBus.getDefault().post(new SubscriptionHolder(selectedCompany));
    }

    public long getSelectedCompanyId() {
        // Yields 0 when nothing is selected, for example right after setSubscriptions.
        return selectedCompany != null ? selectedCompany.id : 0;
    }
}

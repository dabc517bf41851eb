/*
 * Pairs a string key with a distribution message, both set at construction and read through
 * getters.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.DistributionMessage;

public class DistributionMessageEvent {

    private String key;
    private DistributionMessage message;

    /**
     * Both getters return null on instances built here.
     */
    public DistributionMessageEvent() {}

    public DistributionMessageEvent(String key, DistributionMessage message) {
        this.key = key;
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public DistributionMessage getMessage() {
        return message;
    }

}

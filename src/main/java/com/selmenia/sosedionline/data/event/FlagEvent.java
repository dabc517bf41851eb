/*
 * Carries one nullable Boolean, stored at construction and returned unchanged by getValue.
 */
package com.selmenia.sosedionline.data.event;

public class FlagEvent {
    private Boolean value;

    public FlagEvent(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }
}

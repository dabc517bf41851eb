/*
 * Carries one primitive long, fixed at construction and returned by getValue.
 */
package com.selmenia.sosedionline.data.event;

public class LongHolder {

    private long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}

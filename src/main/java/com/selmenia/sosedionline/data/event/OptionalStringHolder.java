/*
 * Carries one string. The no-argument constructor leaves it null, so getValue then returns null.
 */
package com.selmenia.sosedionline.data.event;

public class OptionalStringHolder {

    private String value;

    public OptionalStringHolder() {}

    public OptionalStringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

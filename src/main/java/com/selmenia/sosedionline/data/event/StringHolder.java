/*
 * Carries one string, set by its only constructor and returned by getValue.
 */
package com.selmenia.sosedionline.data.event;

public class StringHolder {

    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

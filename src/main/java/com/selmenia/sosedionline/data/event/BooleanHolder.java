/*
 * Carries one nullable Boolean, set at construction and read back unchanged.
 */
package com.selmenia.sosedionline.data.event;

public class BooleanHolder {
    private Boolean value;

    public BooleanHolder(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }
}

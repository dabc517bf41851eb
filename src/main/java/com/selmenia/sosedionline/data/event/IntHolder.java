/*
 * Carries one int. The field's zero initializer is always overwritten by the constructor.
 */
package com.selmenia.sosedionline.data.event;

public class IntHolder {

    private int value = 0;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

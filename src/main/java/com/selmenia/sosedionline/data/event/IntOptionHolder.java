/*
 * Carries one int. The -1 initializer never survives, because the sole constructor overwrites it.
 */
package com.selmenia.sosedionline.data.event;

public class IntOptionHolder {

    private int value = -1;

    public IntOptionHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

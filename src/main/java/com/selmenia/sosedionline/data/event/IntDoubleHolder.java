/*
 * Pairs an int count with a double amount. Both fields are public, so the getters and direct
 * access read the same values.
 */
package com.selmenia.sosedionline.data.event;

public class IntDoubleHolder {

    public int count;
    public double amount;

    public IntDoubleHolder(int count, double amount) {
        this.count = count;
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }
}

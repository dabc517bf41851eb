/*
 * Bundles a cash-payment flag, a float sum and a message id in public mutable fields, all set by
 * the constructor.
 */
package com.selmenia.sosedionline.data.event;

public class FlagFloatLongHolder {

    public boolean cashPayment;
    public float cashSum;
    public long messageId;

    public FlagFloatLongHolder(boolean cashPayment, float cashSum, long messageId) {
        this.cashPayment = cashPayment;
        this.cashSum = cashSum;
        this.messageId = messageId;
    }

}

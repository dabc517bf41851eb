/*
 * Holds an action on a message given by id, with a cash amount and a cash-payment flag; there are
 * no serialization names, so Gson uses the field names as JSON keys.
 */
package com.selmenia.sosedionline.data.model;

public class ActionAgreeTicket {
    public long message;
    public String action;
    public float cashSum;
    public boolean cashPayment;

    public ActionAgreeTicket(long message, String action, float cashSum, boolean cashPayment) {
        this.message = message;
        this.action = action;
        this.cashSum = cashSum;
        this.cashPayment = cashPayment;

    }
}

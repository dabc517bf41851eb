/*
 * Pairs a message id with an action string; with no serialization names, Gson uses the field names
 * as keys.
 */
package com.selmenia.sosedionline.data.model;

public class ActionPaidService {
    public long message;
    public String action;

    public ActionPaidService (long message, String action) {
        this.message = message;
        this.action = action;

    }
}

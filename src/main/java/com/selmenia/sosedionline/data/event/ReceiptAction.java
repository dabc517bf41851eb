/*
 * Pairs a receipt with one of three action types. Both come from the constructor and are read
 * through getters.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.Receipt;

public class ReceiptAction {

    private Receipt receipt;
    private ReceiptActionType action;

    /**
     * Leaves receipt and action null, so both getters return null.
     */
    public ReceiptAction() {
    }

    public ReceiptAction(Receipt receipt, ReceiptActionType action) {
        this.receipt = receipt;
        this.action = action;
    }

    public ReceiptActionType getAction() {
        return action;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public enum ReceiptActionType {
        JUST_OPEN, JUST_UPDATE, UPDATE_OPEN
    }

}

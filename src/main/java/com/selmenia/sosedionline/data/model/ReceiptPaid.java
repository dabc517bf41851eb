/*
 * Serializable record that a receipt is paid, linking receiptId to a companyitem_id.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptPaid implements Serializable {
    @SerializedName(value = "receiptId")
    public int receiptId;
    @SerializedName(value = "companyitem_id")
    public long companyItemId;
}

/*
 * Serializable Gson-mapped receipt for one month and year, holding its money amounts as floats, a
 * list of detail lines and a paid flag from payment_stat. Java serialization of it also writes the
 * details list, which works because ReceiptDetails is Serializable too.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Receipt implements Serializable {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "accrued")
    public float accrued;
    @SerializedName(value = "debt")
    public float debt;
    @SerializedName(value = "total")
    public float total;
    @SerializedName(value = "fine")
    public float fine;
    @SerializedName(value = "recalculation")
    public float recalculation;
    @SerializedName(value = "paid")
    public float paid;
    @SerializedName(value = "month")
    public String month;
    @SerializedName(value = "year")
    public int year;
    /**
     * Kept as a string here, while ReceptionModel holds clientitem as a long.
     */
    @SerializedName(value = "clientitem")
    public String clientitem;
    @SerializedName(value = "bill_number")
    public String billNumber;
    @SerializedName(value = "details")
    public ArrayList<ReceiptDetails> details;
    @SerializedName(value = "tax_amount")
    public float taxAmount;
    @SerializedName(value = "payment_stat")
    public boolean isPaid;
}

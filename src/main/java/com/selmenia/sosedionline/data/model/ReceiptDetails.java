/*
 * Serializable detail line of a receipt, with name, info and a total kept as a string. The
 * constructor takes name before info but assigns each to its own field.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptDetails implements Serializable {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "info")
    public String info;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "total")
    public String total;

    public ReceiptDetails(int id, String name, String info, String total) {
        this.id = id;
        this.info = info;
        this.name = name;
        this.total = total;
    }
}

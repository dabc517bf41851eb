/*
 * Holder of a service list with its total sum and tax amount. All three fields are final and set
 * together by the constructor, and the totals are taken as given, not summed from the list.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaidServiceList extends BaseModel implements Serializable {
    @SerializedName(value = "service_list")
    public final List<PaidService> services;
    @SerializedName(value = "total_sum")
    public final int totalPrice;
    @SerializedName(value = "tax_amount")
    public final double taxAmount;

    public PaidServiceList(List<PaidService> services, int totalPrice, double taxAmount) {
        this.services = services;
        this.totalPrice = totalPrice;
        this.taxAmount = taxAmount;
    }
}

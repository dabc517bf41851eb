/*
 * Outgoing request body: rateId is sent as packet and promo as coupon_code, both fixed at
 * construction.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class PaymentUrlRequestBody {
    @SerializedName(value = "packet")
    public final int rateId;
    @SerializedName(value = "coupon_code")
    public final String promo;

    public PaymentUrlRequestBody(int rateId, String promo) {
        this.rateId = rateId;
        this.promo = promo;
    }
}

/*
 * Serializable pair of an address id and a ShortMessage, built through its constructor and mapped
 * to the keys addressId and message.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Meter implements Serializable {

    @SerializedName(value = "addressId")
    public long addressId;
    @SerializedName(value = "message")
    public ShortMessage message;

    public Meter(long addressId, ShortMessage message) {
        this.addressId = addressId;
        this.message = message;
    }
}

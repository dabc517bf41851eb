/*
 * Reads the payment_link key of a server response into the url field.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class UrlResponse extends BaseModel {

    @SerializedName("payment_link")
    public String url;
}

/*
 * Gson-mapped offer holding its HTML body, name, price and post fields; price arrives as a string,
 * not a number.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class Offer extends BaseModel {
    @SerializedName(value = "offer_html")
    public String offerHtml;
    @SerializedName(value = "post_name")
    public String postName;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "price")
    public String price;
    @SerializedName(value = "post")
    public String post;
}

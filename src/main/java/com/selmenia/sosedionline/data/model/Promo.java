/*
 * Gson-mapped promotion with text, discount, contact and image fields, plus a helper that builds
 * its validity range line.
 */
package com.selmenia.sosedionline.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Promo extends BaseModel {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "date_start")
    public String dateStart;
    @SerializedName(value = "date_end")
    public String dateEnd;
    @SerializedName(value = "discount")
    public String discount;
    @SerializedName(value = "site")
    public String site;
    @SerializedName(value = "phone")
    public String phone;
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "thumb")
    public String thumb;

    public String getDate() {
        // Both ends must be non-empty: start A and end B give "c A до B". A null or empty start or
        // end gives "".
        if (!TextUtils.isEmpty(dateStart) && !TextUtils.isEmpty(dateEnd)) {
            return "c " + dateStart + " до " + dateEnd;
        }

        return "";
    }
}

package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Album summary read from JSON; it also inherits BaseModel's success and error fields, so an error
 * response fits the same type.
 */
public class Album extends BaseModel {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("photo_count")
    private int photosCount;

    @SerializedName("date")
    public String date;

    /**
     * Returns the count as text, e.g. 12 gives "12"; a missing key leaves the int at 0, giving
     * "0".
     */
    public String getPhotosCount() {
        return photosCount + "";
    }
}

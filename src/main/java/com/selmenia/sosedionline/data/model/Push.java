/*
 * Gson-mapped push record with text, theme and read flag; its date comes from the key created, not
 * created_time.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class Push extends BaseModel {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "is_view")
    public boolean isView;
    @SerializedName(value = "theme")
    public String theme;
    @SerializedName(value = "created")
    public String date;

}

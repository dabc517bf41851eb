/*
 * Gson-mapped kindergarten group; the url field is filled from the JSON key thumb, not url.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class KindergartenGroup extends BaseModel {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "thumb")
    public String url;
}

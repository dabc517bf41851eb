/*
 * Gson-mapped notification whose image paths are turned into full addresses on demand. id, text
 * and theme map by field name.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.api.ServerUrl;

public class Notification extends BaseModel {
    public long id;
    public String text;
    public String theme;
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "thumb")
    public String thumb;
    @SerializedName(value = "created_time")
    public String createdTime;
    @SerializedName(value = "is_view")
    public boolean isView;

    public String geThumbLink() {
        // null stays null. A value already starting with the portal base is returned unchanged,
        // and anything else gets the ServerUrl.rest prefix. getImageLink applies the same rule to
        // image.
        return thumb != null
                ? thumb.startsWith("https://portal.example") ? thumb : ServerUrl.rest("https://portal.example") + thumb
                : null;
    }

    public String getImageLink() {
        return image != null
                ? image.startsWith("https://portal.example") ? image : ServerUrl.rest("https://portal.example") + image
                : null;
    }
}

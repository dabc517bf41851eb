/*
 * Gson shape of a news push payload whose message key holds a slimmer post description.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsPushMessage extends BaseModel {
    @SerializedName(value = "message")
    public News message;

    /**
     * Differs from the model News: id is a long, and it adds authorId, a numeric timestamp and
     * companyitem_ids.
     */
    static public class News {
        @SerializedName(value = "id")
        public long id;
        @SerializedName(value = "title")
        public String title;
        @SerializedName(value = "description")
        public String description;
        @SerializedName(value = "company")
        public String company;
        @SerializedName(value = "text")
        public String text;
        @SerializedName(value = "created_time")
        public String createdTime;
        @SerializedName(value = "author_full_name")
        public String authorFullName;
        @SerializedName(value = "cover")
        public String cover;
        @SerializedName(value = "type")
        public int type;
        @SerializedName(value = "author_id")
        public long authorId;
        @SerializedName(value = "timestamp")
        public double timestamp;
        @SerializedName(value = "companyitem_ids")
        public ArrayList<Integer> companyItems;
    }
}

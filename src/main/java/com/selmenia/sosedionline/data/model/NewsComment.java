/*
 * Gson-mapped comment on a news post, with its author and created_time formatting helpers. The
 * helpers return an empty string when no time came. A comparator sorts comments newest id first.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.utils.DateUtils;

public class NewsComment extends BaseModel {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "created_time")
    public String createdTime;
    @SerializedName(value = "author")
    public User author;
    /**
     * Boxed, so it stays null when the JSON lacks timestamp.
     */
    @SerializedName(value = "timestamp")
    public Double timestamp;
    @SerializedName(value = "message")
    public long message;


    /**
     * Not annotated; Gson matches it by field name.
     */
    public int messageCommentCount;

    public String getDate() {
        if (createdTime != null) {
            return DateUtils.convertDateFormat("dd.MM.yyyy - HH:mm", "dd MMMM yyyy в HH:mm", createdTime);
        }

        return "";
    }

    public String getTime() {
        if (createdTime != null) {
            return DateUtils.convertDateFormat("dd.MM.yyyy - HH:mm", "HH:mm", createdTime);
        }

        return "";
    }

    public static class CommentsComparator implements java.util.Comparator<NewsComment> {

        @Override
        public int compare(NewsComment first, NewsComment second) {
            // The reversed arguments give descending id order, the same as MessageComparator.
            return Long.compare(second.id, first.id);
        }
    }
}

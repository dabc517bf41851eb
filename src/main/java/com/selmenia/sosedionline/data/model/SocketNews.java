/*
 * Wraps a news item pushed over a socket, with the item nested under the message key.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocketNews {

    @SerializedName("message")
    public Message message;

    /**
     * Holds the news item's fields. timestamp is a boxed Double, so it stays null when the key is
     * missing rather than 0. The created_time string is kept next to it as sent.
     */
    public static class Message {

        @SerializedName("company_id")
        public int company_id;

        @SerializedName("id")
        public int id;

        @SerializedName("author_id")
        public int authorId;

        @SerializedName("author_full_name")
        public String authorFullName;

        @SerializedName("timestamp")
        public Double timestamp;

        @SerializedName("text")
        public String text;

        @SerializedName("cover")
        public String cover;

        @SerializedName("title")
        public String title;

        @SerializedName("description")
        public String description;

        @SerializedName("company")
        public String company;

        @SerializedName("type")
        public int type;

        /**
         * The ids of the company items the news is aimed at, as read from companyitem_ids.
         */
        @SerializedName("companyitem_ids")
        public List<Integer> companyitemIds;

        @SerializedName("created_time")
        public String created_time;
    }
}

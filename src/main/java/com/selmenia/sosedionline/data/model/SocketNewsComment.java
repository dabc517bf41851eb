package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a news comment pushed over a socket, with the news id at the top level and the comment
 * nested under message. The nested message also repeats the news id under news_id.
 */
public class SocketNewsComment {

    @SerializedName("newsId")
    public int newsId;

    @SerializedName("message")
    public Message message;

    public static class Message {

        @SerializedName("id")
        public int id;

        @SerializedName("text")
        public String text;

        /**
         * A primitive double, so it reads as 0 when the key is missing, unlike the boxed timestamp
         * in SocketNews.
         */
        @SerializedName("timestamp")
        public double timestamp;

        @SerializedName("created_time")
        public String createdTime;

        /**
         * Declared as Object, so Gson keeps whatever JSON type arrives; a number, for instance, is
         * read as a Double.
         */
        @SerializedName("sendId")
        public Object sendId;

        @SerializedName("messagecomment_count")
        public int messageCommentCount;

        @SerializedName("author_id")
        public int authorId;

        @SerializedName("author_full_name")
        public String authorFullName;

        @SerializedName("news_id")
        public int newsId;

        @SerializedName("author")
        public User author;
    }
}

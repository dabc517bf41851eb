/*
 * Gson-mapped chat message, identified by id alone for equals and hashCode. Its created_time
 * string is parsed lazily into epoch millis or reformatted to a clock time, and MessageComparator
 * orders messages newest id first.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.utils.DateUtils;

public class Message extends BaseModel {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "is_view")
    public boolean isView;
    @SerializedName(value = "theme")
    public String theme;
    @SerializedName(value = "created_time")
    public String date;
    @SerializedName(value = "advert_id")
    public long advertId;
    @SerializedName(value = "author_id")
    public long authorId;
    @SerializedName(value = "author_full_name")
    public String fullName;

    /**
     * -1 marks not yet parsed. getMillis fills it on the first call and reuses it afterwards.
     */
    private long millis = -1;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        return id == message.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public long getMillis() {
        if (millis == -1) {
            millis = DateUtils.parseTimeMillis("dd.MM.yyyy - HH:mm", date);
        }

        return millis;
    }

    public String getTime() {
        // Keeps only the hour and minute of the stored "dd.MM.yyyy - HH:mm" value.
        return DateUtils.convertDateFormat("dd.MM.yyyy - HH:mm", "HH:mm", date);
    }

    public static class MessageComparator implements java.util.Comparator<Message> {

        @Override
        public int compare(Message first, Message second) {
            // The arguments are reversed for descending order: ids 5 and 9 compare as
            // Long.compare(9, 5) = 1, so 9 sorts first.
            return Long.compare(second.id, first.id);
        }
    }
}

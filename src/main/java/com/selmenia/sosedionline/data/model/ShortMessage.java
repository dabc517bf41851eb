/*
 * Models one chat or ticket message, with its author, text, attachment, a nested forwarded
 * message, and paid-service or estimate data. Display getters build names, times and absolute
 * attachment links from the raw fields. Equality uses the id only, and MessageComparator orders
 * messages with the newest id first. getMillis caches the timestamp it parses from date in the
 * private millis field.
 */
package com.selmenia.sosedionline.data.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.utils.DateUtils;
import com.selmenia.sosedionline.utils.MiscUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public class ShortMessage extends BaseModel implements Serializable {

    @SerializedName("id")
    public long id;

    /**
     * Has no SerializedName and defaults to -1, so a message built from JSON keeps -1 until code
     * sets the ticket it belongs to.
     */
    public long ticketId = -1;

    @SerializedName("author_id")
    public long userId;

    @SerializedName("author")
    public User author;

    @SerializedName("author_avatar")
    public String avatar;

    @SerializedName("author_first_name")
    public String firstName;

    @SerializedName("author_last_name")
    public String lastName;

    @SerializedName("text")
    public String message;

    /**
     * Gson accepts either the created_time key or the created key when reading. Both getMillis and
     * getTime expect the pattern "dd.MM.yyyy - HH:mm".
     */
    @SerializedName(value = "created_time", alternate = "created")
    public String date;

    @SerializedName("timestamp")
    public Date dateTimestamp;

    @SerializedName("attachment_extension")
    public String attachmentExtension;

    @SerializedName("attachment_name")
    public String attachmentName;

    @SerializedName("attachment_thumb")
    public String attachmentThumb;

    @SerializedName("attachment")
    public String attachment;

    @SerializedName("is_view")
    public boolean isView;

    @SerializedName("companyitem")
    public long companyItem;

    @SerializedName("companypaidservice")
    public PaidServiceList serviceList;

    @SerializedName("companypaidservice_accept")
    public boolean companyPaidServiceAccept;

    @SerializedName("estimate")
    public EstimateModel estimate;

    @SerializedName("sendId")
    public String sendId;

    /**
     * A nested message of the same type, which can carry its own attachment. getAttachmentLink
     * falls back to it when this message has no attachment.
     */
    @SerializedName("forward")
    public ShortMessage forward;

    @SerializedName("forwardFrom")
    public Tenant forwardFrom;

    @SerializedName("forwardID")
    public Long forwardID;

    private long audioDuration = 0;

    public boolean isUploading = false;

    /**
     * Holds -1 until getMillis first parses date. A parse result that is itself -1 therefore gets
     * recomputed on every call.
     */
    private long millis = -1;

    /**
     * Matches on id alone, so an uploaded copy and a server copy with the same id are treated as
     * one message.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ShortMessage message = (ShortMessage) o;
        return id == message.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "ShortMessage{" +
                "id=" + id +
                ", userId=" + userId +
                ", message='" + message + '\'' +
                ", date='" + date + '\'' +
                ", attachmentExtension='" + attachmentExtension + '\'' +
                ", attachment='" + attachment + '\'' +
                '}';
    }

    private long getDuration() {
        return audioDuration;
    }

    public String getFullName() {
        return firstName + " " + lastName;
    }

    /**
     * Uses the parsed dateTimestamp field, not the date string that getMillis and getTime read.
     */
    public String getFormattedDate(Context context, boolean useShortDate) {
        return DateUtils.formatRelativeDate(context, dateTimestamp, useShortDate);
    }

    public String getFormattedTime() {
        return DateUtils.formatTime(dateTimestamp);
    }

    /**
     * Parses date once and stores the result. Because the cache keeps that result, a later change
     * to date does not change what this returns.
     */
    public long getMillis() {
        if (millis == -1) {
            millis = DateUtils.parseTimeMillis("dd.MM.yyyy - HH:mm", date);
        }
        return millis;
    }

    /**
     * Turns a value such as "… - 14:30" into "14:30", taking just the time part.
     */
    public String getTime() {
        return DateUtils.convertDateFormat("dd.MM.yyyy - HH:mm", "HH:mm", date);
    }

    public String getDurationString() {
        return getDuration() > 0 ? MiscUtils.formatDuration(getDuration()) : null;
    }

    /**
     * A thumb value that already starts with the API prefix literal is returned as is. Any other
     * value gets the string from ServerUrl.rest prepended, so a relative path such as
     * "/media/t.jpg" becomes that base followed by "/media/t.jpg". Null stays null.
     */
    public String getAttachmentThumbLink() {
        return attachmentThumb != null
                ? attachmentThumb.startsWith("https://api.example") ? attachmentThumb : ServerUrl.rest("https://api.example") + attachmentThumb
                : null;
    }

    // Falls back to the forwarded message's attachment when this message has none
    public String getAttachmentLink() {
        return attachment != null
                ? attachment.startsWith("https://api.example") ? attachment : ServerUrl.rest("https://api.example") + attachment
                : forward == null || forward.attachment == null
                ? null
                : forward.attachment.startsWith("https://api.example") ? forward.attachment : ServerUrl.rest("https://api.example") + forward.attachment;
    }

    public String getAuthorIcon() {
        return author != null ? author.getAvatar() : null;
    }

    public String getAuthorFullName() {
        return author != null ? author.getFullName() : null;
    }

    public String getAuthorAddress() {
        return author != null ? author.getUserAddress() : null;
    }

    /**
     * Prefers the id of the nested author, and falls back to author_id when no author object came
     * with the message.
     */
    public long getAuthorId() {
        return author != null ? author.id : userId;
    }

    public boolean isAuthorOnline() {
        // False when author is absent, so a missing author never reads as online.
        return author != null && author.online;
    }

    public boolean isPaidServiceMessage() {
        return serviceList != null;
    }

    /**
     * Sorts by id in descending order: for ids 5 and 9, Long.compare(9, 5) is positive, so 9 comes
     * first.
     */
    public static class MessageComparator implements Comparator<ShortMessage> {

        @Override
        public int compare(ShortMessage a, ShortMessage b) {
            return Long.compare(b.id, a.id);
        }
    }

}

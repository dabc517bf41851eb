/*
 * Message record read by Gson, with author data either flattened into author_* fields or nested as
 * a User, plus an optional attachment, paid-service list, estimate and forwarding data. Helper
 * methods turn stored attachment paths into full links, format the Date timestamp and the date
 * string through DateUtils, and read author details from the nested User, falling back to null or
 * to the flat userId. Identity is the id alone: equals, hashCode and MessageComparator all rely on
 * it.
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

public class ForwardMessage extends BaseModel implements Serializable {
  /**
   * Has no JSON name and starts at -1 until set.
   */
  public long ticketId = -1;

  @SerializedName("id") public long id;
  @SerializedName("author_first_name") public String firstName;
  @SerializedName("author_last_name") public String lastName;
  @SerializedName("author_avatar") public String avatar;
  @SerializedName("author_id") public long userId;
  @SerializedName("author") public User author;

  @SerializedName("text") public String message;

  /**
   * Accepts either created_time or created; getMillis and getTime read it with the pattern
   * dd.MM.yyyy - HH:mm.
   */
  @SerializedName(value = "created_time", alternate = "created") public String date;
  @SerializedName("timestamp") public Date dateTimestamp;

  @SerializedName("attachment_extension") public String attachmentExtension;
  @SerializedName("attachment_name") public String attachmentName;
  @SerializedName("attachment") public String attachment;
  @SerializedName("attachment_thumb") public String attachmentThumb;
  @SerializedName("companypaidservice") public PaidServiceList serviceList;
  @SerializedName("companypaidservice_accept") public boolean companyPaidServiceAccept;
  @SerializedName("estimate") public EstimateModel estimate;
  @SerializedName("forward") public Long forward;
  @SerializedName("companyitem") public long companyItem;
  @SerializedName("forwardFrom") public Tenant forwardFrom;
  @SerializedName("is_view") public boolean isView;
  @SerializedName("sendId") public String sendId;

  /**
   * Has no JSON name; getDurationString treats 0 as no duration.
   */
  private long audioDuration = 0;
  public boolean isUploading = false;
  /**
   * Cache for getMillis, where -1 means not yet parsed.
   */
  private long millis = -1;

  /**
   * A value that already starts with the server base is returned as it is; a relative path gets
   * ServerUrl.rest of that base put in front; null stays null.
   */
  public String getAttachmentLink() {
    return attachment != null
        ? attachment.startsWith("https://tenant-portal.example") ? attachment
        :ServerUrl.rest("https://tenant-portal.example") + attachment
        : null;
  }

  /**
   * Same rule as getAttachmentLink, applied to the thumbnail path.
   */
  public String getAttachmentThumbLink() {
    return attachmentThumb != null
        ? attachmentThumb.startsWith("https://tenant-portal.example") ? attachmentThumb
        :ServerUrl.rest("https://tenant-portal.example") +  attachmentThumb
        : null;
  }

  private long getDuration() {
    return audioDuration;
  }

  /**
   * Null unless the duration is above zero, in which case MiscUtils formats it.
   */
  public String getDurationString() {
    return getDuration() > 0 ? MiscUtils.formatDuration(getDuration()) : null;
  }

  /**
   * Works from the Date read from timestamp, not from the date string; showTime is passed on to
   * DateUtils.formatRelativeDate.
   */
  public String getFormattedDate(Context context, boolean showTime) {
    return DateUtils.formatRelativeDate(context, dateTimestamp, showTime);
  }

  public String getFormattedTime() {
    return DateUtils.formatTime(dateTimestamp);
  }

  public String getFullName() {
    return firstName + " " + lastName;
  }

  /**
   * Orders by id descending, so ids 7, 3 and 9 sort as 9, 7, 3.
   */
  public static class MessageComparator implements Comparator<ForwardMessage> {
    @Override public int compare(ForwardMessage lhs, ForwardMessage rhs) {
      return Long.compare(rhs.id, lhs.id);
    }
  }

  /**
   * Only the id counts, so copies with different text or upload state are equal; hashCode hashes
   * the same id.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ForwardMessage message = (ForwardMessage) o;
    return id == message.id;
  }

  @Override public int hashCode() {
    return Objects.hash(id);
  }

  @Override public String toString() {
    return "ShortMessage{" +
        "id=" + id +
        ", userId=" + userId +
        ", message='" + message + '\'' +
        ", date='" + date + '\'' +
        ", attachmentExtension='" + attachmentExtension + '\'' +
        ", attachment='" + attachment + '\'' +
        '}';
  }

  /**
   * Parses date once with the pattern dd.MM.yyyy - HH:mm and reuses the cached result on later
   * calls, as long as it is not -1.
   */
  public long getMillis() {
    if (millis == -1) {
      millis = DateUtils.parseTimeMillis("dd.MM.yyyy - HH:mm", date);
    }
    return millis;
  }

  /**
   * Keeps only the hour and minute, so a date ending in 14:07 gives "14:07".
   */
  public String getTime() {
    return DateUtils.convertDateFormat("dd.MM.yyyy - HH:mm", "HH:mm", date);
  }

  /**
   * True whenever the companypaidservice object is present, whatever it contains.
   */
  public boolean isPaidServiceMessage() {
    return serviceList != null;
  }

  /**
   * Null when there is no nested author.
   */
  public String getAuthorFullName() {
    return author != null
        ? author.getFullName()
        : null;
  }

  /**
   * Null when there is no nested author; otherwise the User supplies the address.
   */
  public String getAuthorAddress() {
    return author != null
        ? author.getUserAddress()
        : null;
  }

  /**
   * Null when there is no nested author; otherwise the User supplies the avatar.
   */
  public String getAuthorIcon() {
    return author != null
        ? author.getAvatar()
        : null;
  }

  /**
   * False when there is no nested author.
   */
  public boolean isAuthorOnline() {
    return author != null
        && author.online;
  }

  /**
   * Uses the nested author's id when present, otherwise the flat author_id value.
   */
  public long getAuthorId() {
    return author != null
        ? author.id
        : userId;
  }
}

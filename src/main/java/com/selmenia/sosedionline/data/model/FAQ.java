/*
 * Serializable FAQ entry read by Gson, holding a title and text, the creation time both as a raw
 * string and as a Date from timestamp, an optional attachment and its category.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.socket.FAQAttachment;

import java.io.Serializable;
import java.util.Date;

public class FAQ implements Serializable {
  @SerializedName("id") public int id;
  @SerializedName("title") public String title;
  @SerializedName("text") public String text;
  @SerializedName("created_time") public String createdTime;
  @SerializedName("timestamp") public Date dateTimestamp;
  @SerializedName("attachment") public FAQAttachment attachment;
  @SerializedName("category") public FAQCategory faqCategory;

  /**
   * Prints every field, with the attachment and category embedded through their own string forms.
   */
  @Override public String toString() {
    return "FAQ{" +
        "id=" + id +
        ", title='" + title + '\'' +
        ", text='" + text + '\'' +
        ", createdTime='" + createdTime + '\'' +
        ", dateTimestamp=" + dateTimestamp +
        ", attachment=" + attachment +
        ", faqCategory=" + faqCategory +
        '}';
  }
}

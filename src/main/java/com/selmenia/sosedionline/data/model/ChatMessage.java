/*
 * Gson-mapped chat entry that pairs a chat id and group flag with one short message and its
 * company item; the second constructor copies the id and group flag from a Chat, while the title,
 * subtitle, cover and name fields are filled only by deserialisation.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatMessage extends BaseModel {

  @SerializedName("chatId") public long chatId;
  @SerializedName("message") public ShortMessage message;
  @SerializedName("is_group") public boolean isGroup;
  /**
   * Stays -1 unless the JSON or the three-argument constructor sets it.
   */
  @SerializedName("companyitem_id") public long companyItemId = -1;

  @SerializedName("chatTitle") public String title;
  @SerializedName("chatSubtitle") public String subtitle;
  @SerializedName("chatCover") public String chatCover;
  @SerializedName("chatName") public String chatName;

  public ChatMessage() {}

  public ChatMessage(Chat chat, ShortMessage message, long companyItemId) {
    this.chatId = chat.id;
    this.message = message;
    this.isGroup = chat.isGroup;
    this.companyItemId = companyItemId;
  }
}

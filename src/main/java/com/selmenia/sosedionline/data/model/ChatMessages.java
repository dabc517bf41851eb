/*
 * Gson-mapped pair of a chat id and its message list, which arrives as one raw string rather than
 * as parsed objects.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMessages extends BaseModel implements Serializable {
  @SerializedName("chatId") public long chatId;
  @SerializedName("message_list") public String messages;
}

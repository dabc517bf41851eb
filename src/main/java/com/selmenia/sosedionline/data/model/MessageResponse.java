/*
 * Gson target for a plain text reply, read from either the message or the detail key.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
  @SerializedName(value = "message", alternate = "detail") public String message;
}

/*
 * Gson target for error bodies that carry a list of strings inside errors, accepted under either
 * the messages or the message key.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorListResponse {
  @SerializedName("errors") public Errors errors;

  public static class Errors {
    @SerializedName(value = "messages", alternate = "message") public List<String> messages;
  }
}

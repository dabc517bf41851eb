/*
 * Gson target for error bodies with one message, where the outer object may arrive under either
 * the error or the errors key.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorObjectResponse implements Serializable {
  @SerializedName(value = "error", alternate = "errors") public Error error;

  public static class Error implements Serializable {
    @SerializedName("message") public String message;
  }
}

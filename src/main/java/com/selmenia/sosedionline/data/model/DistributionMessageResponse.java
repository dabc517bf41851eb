/*
 * Gson wrapper around the single DistributionMessage under the message key; the second constructor
 * wraps a given message directly.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class DistributionMessageResponse extends BaseModel {
  @SerializedName("message") public DistributionMessage message;

  public DistributionMessageResponse() {
  }

  public DistributionMessageResponse(DistributionMessage message) {
    this.message = message;
  }
}

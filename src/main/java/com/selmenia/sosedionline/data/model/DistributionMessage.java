/*
 * Gson-mapped broadcast message with a theme, a numeric id and body text.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class DistributionMessage extends BaseModel {
  @SerializedName("theme") public String theme;
  @SerializedName("id") public int id;
  @SerializedName("text") public String text;

  public DistributionMessage() {
  }

  public DistributionMessage(String theme, int id, String text) {
    this.theme = theme;
    this.id = id;
    this.text = text;
  }

  /**
   * Puts a newline between theme and text, so theme "Water" and text "Off" give two lines.
   */
  public String getMessage() {
    return theme + "\n" + text;
  }
}

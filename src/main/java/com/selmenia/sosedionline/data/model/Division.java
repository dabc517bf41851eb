/*
 * Serializable city division read by Gson, linking back to its city by numeric id.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Division implements Serializable {
  @SerializedName("id") public int id;
  @SerializedName("name") public String name;
  @SerializedName("city") public int city;
}

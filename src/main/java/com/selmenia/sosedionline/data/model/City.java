/*
 * Serializable city record read by Gson, carrying its numeric region id and the divisions nested
 * under it in the JSON.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
  @SerializedName("id") public int id;
  @SerializedName("name") public String name;
  @SerializedName("region") public int region;
  @SerializedName("division_set") public List<Division> divisionSet;
}

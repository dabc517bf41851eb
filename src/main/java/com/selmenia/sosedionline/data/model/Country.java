/*
 * Serializable country record read by Gson with its nested regions; getCountryCodeName supplies
 * the upper-case code that toString prints.
 */
package com.selmenia.sosedionline.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {

  @SerializedName("name") public String name;
  @SerializedName("id") public int id;
  @SerializedName("lang_code") public String countryCodeName = "";
  @SerializedName("region_set") public List<Region> regionSet;

  /**
   * Prefers lang_code in upper case, so "kz" gives "KZ"; when it is null or empty, two known
   * Russian-language country names map to RU and KZ, and any other name yields an empty string.
   */
  public String getCountryCodeName() {
    if (!TextUtils.isEmpty(countryCodeName)) {
      return countryCodeName.toUpperCase();
    } else {
      if (name.equals("Россия")) {
        return "RU";
      } else if (name.equals("Казахстан")) {
        return "KZ";
      } else {
        return "";
      }
    }
  }

  @Override
  public String toString() {
    return "Country{" +
        "countryCodeName='" + getCountryCodeName() + '\'' +
        '}';
  }
}

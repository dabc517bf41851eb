/*
 * Gson-mapped service that a company offers, with a name, a description and a numeric category id.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class CompanyService extends BaseModel {
  @SerializedName(value = "id") public long id;
  @SerializedName(value = "name") public String name;
  @SerializedName(value = "description") public String description;
  @SerializedName(value = "category") public int category;
}

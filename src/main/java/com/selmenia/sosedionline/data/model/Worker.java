package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Company employee, as listed in worker_set.
 */
public class Worker extends BaseModel {
  /**
   * Only id and name are mapped; Gson drops any other fields of the employee.
   */
  @SerializedName(value = "id") public long id;
  @SerializedName(value = "name") public String name;
}

/*
 * Gson-mapped estimate line: a paid service with a count and a sum.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyPaidService implements Serializable {
  @SerializedName("sum") public double sum;
  @SerializedName("paid_service") public PaidService paidService;
  @SerializedName("num") public int num;
}

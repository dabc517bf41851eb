/*
 * Serializable estimate read by Gson: paid service lines, tax as text, an integer agreement
 * status, cash and payment flags, and a boxed Float cash sum that stays null when omitted.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EstimateModel implements Serializable {
  @SerializedName("tax_amount") public String taxAmount;
  @SerializedName("companypaidservice_agree") public int agreeStatus;
  @SerializedName("cash_payment") public boolean cashPayment;
  @SerializedName("payment_stat") public boolean paymentStatus;
  @SerializedName("companypaidservice") public ArrayList<CompanyPaidService> companyPaidServices;
  @SerializedName("cash_sum") public Float cashSum;
}

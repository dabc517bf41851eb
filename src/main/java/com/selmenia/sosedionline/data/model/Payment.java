/*
 * Gson-mapped payment record. Unlike most models here, its time is a Calendar rather than a
 * string, and getDateString passes it straight to DateUtils without parsing.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.utils.DateUtils;

import java.util.Calendar;

public class Payment {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "accrued")
    public float accrued;
    @SerializedName(value = "payment_time")
    public Calendar paymentTime;
    @SerializedName(value = "source")
    public String source;
    @SerializedName(value = "month")
    public String month;
    @SerializedName(value = "year")
    public int year;
    @SerializedName(value = "bill_number")
    public String billNumber;
    /**
     * The sum is kept as a string, while accrued is a float.
     */
    @SerializedName(value = "payment_sum")
    public String paymentSum;

    /**
     * Delegates formatting of paymentTime to DateUtils.formatDayMonth.
     */
    public String getDateString() {
        return DateUtils.formatDayMonth(paymentTime);
    }

}

/*
 * Interval start time string. id has no annotation, so Gson matches it by name.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class MeterInterval {
    @SerializedName(value = "start_time")
    public String startTime;
    public long id;


}

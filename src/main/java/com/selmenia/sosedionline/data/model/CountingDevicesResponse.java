/*
 * Gson target for the meter list response: the meters, the address and numeric company item they
 * belong to, and the meter_start and meter_end integers.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTO для парсинга json ответа со списком приборов учета.
 */

public class CountingDevicesResponse extends BaseModel {
  @SerializedName("meter_list")                     public List<CountingDevice> meterList;

  @SerializedName("address")                        public String address;
  @SerializedName("companyitem")                    public int companyitem;

  @SerializedName("meter_start")                    public int meterStart;
  @SerializedName("meter_end")                      public int meterEnd;
}

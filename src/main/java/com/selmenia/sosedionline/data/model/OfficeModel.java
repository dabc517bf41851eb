/*
 * Serializable Gson-mapped office with contact details and a list of work days. id and company are
 * boxed Integers, so either stays null when its key is missing.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OfficeModel implements Serializable {
    @SerializedName(value = "id")
    public Integer id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "phone")
    public String phone;
    @SerializedName(value = "address")
    public String address;
    @SerializedName(value = "company")
    public Integer company;
    @SerializedName(value = "work_days")
    public ArrayList<WorkDayModel> workDays;
}

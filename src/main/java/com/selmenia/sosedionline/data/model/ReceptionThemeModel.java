/*
 * Holds a reception theme as Gson reads it from JSON: its id, its name, the id of its company and
 * the offices listed under office_list.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReceptionThemeModel {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("company")
    public long company;

    @SerializedName("office_list")
    public ArrayList<OfficeModel> officeList;
}

/*
 * Person profile from JSON, including a company list of CompanyGroup items; extending BaseModel
 * lets a failed profile response deserialize into the same type.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Author extends BaseModel {

    @SerializedName("id")
    public long id;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("apartment_number")
    public String apartmentNumber;

    @SerializedName("address")
    public String address;

    @SerializedName("phone")
    public String phone;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("about")
    public String about;

    @SerializedName("company_list")
    public List<CompanyGroup> companyList;
}

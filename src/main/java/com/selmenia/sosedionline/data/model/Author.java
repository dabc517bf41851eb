package com.selmenia.sosedionline.data.model;

import com.google.b.a.c_2;

import java.util.List;

/**
 * Profile data for a post or message author; the fields are filled from JSON.
 */
public class Author extends BaseModel {

    @c_2(a = "id")
    public long id;

    @c_2(a = "first_name")
    public String firstName;

    @c_2(a = "last_name")
    public String lastName;

    @c_2(a = "apartment_number")
    public String apartmentNumber;

    @c_2(a = "address")
    public String address;

    @c_2(a = "phone")
    public String phone;

    @c_2(a = "avatar")
    public String avatar;

    @c_2(a = "about")
    public String about;

    @c_2(a = "company_list")
    public List<CompanyGroup> companyList;
}

/*
 * Describes an address offered during registration: its id, name, division and city, plus a flag
 * saying whether this address needs a registration code.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationAddress {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("division")
    public String division;
    @SerializedName("city")
    public String city;
    /**
     * Read from reg_code_required; since the field is a primitive, it stays false when the key is
     * missing.
     */
    @SerializedName("reg_code_required")
    public boolean regCodeRequired;

    @Override
    public String toString() {
        return "RegistrationAddress{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", division='" + division + '\'' +
                ", city='" + city + '\'' +
                ", regCodeRequired=" + regCodeRequired +
                '}';
    }

}

/*
 * An address with apartment and porch numbers read from JSON; equality and hash depend on id
 * alone, so two items with the same id but different names are equal in sets and maps.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class AddressItem implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressItem that = (AddressItem) o;
        return id == that.id;
    }

    @Override
    public int hashCode()
    {
        // Objects.hash over the single id keeps the hash consistent with equals, which also
        // compares id only.
        return Objects.hash(id);
    }

    @SerializedName("apartment_number")
    public String apartmentNumber;

    @SerializedName("porch_number")
    public String porchNumber;

}

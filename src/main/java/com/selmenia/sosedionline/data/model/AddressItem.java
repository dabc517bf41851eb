package com.selmenia.sosedionline.data.model;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.Objects;

/**
 * Equality and hashing use only id, so two items with the same id but different names or
 * apartments count as equal in sets and maps.
 */
public class AddressItem implements Serializable {
    @c_2(a = "id")
    public long id;

    @c_2(a = "name")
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
        return Objects.hash(id);
    }

    @c_2(a = "apartment_number")
    public String apartmentNumber;

    @c_2(a = "porch_number")
    public String porchNumber;

}

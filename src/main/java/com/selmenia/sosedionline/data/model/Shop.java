/*
 * Holds a shop or service provider as mapped by Gson, including the logotype key read into logo
 * and the is_service flag. Two shops count as the same entity when their ids match, whatever their
 * other fields hold.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Shop extends BaseModel {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("category_id")
    public long categoryId;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("address")
    public String address;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("description")
    public String description;

    @SerializedName("logotype")
    public String logo;

    @SerializedName("is_service")
    public boolean isService;

    @SerializedName("phone")
    public String phone;

    @SerializedName("site")
    public String site;

    /**
     * Matches on id alone, so two copies from different responses with the same id are equal. The
     * getClass check keeps instances of a subclass from ever equaling a plain Shop. hashCode
     * hashes the same id to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Shop shop = (Shop) o;
        return id == shop.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}

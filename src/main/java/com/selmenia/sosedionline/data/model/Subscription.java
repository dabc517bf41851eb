/*
 * Describes a resident's subscription to one address: apartment and porch, owner flag, company,
 * chats, tenants and blocking state. Two subscriptions are equal exactly when their ids match.
 * toString and getFullAddress build display strings from name and apartmentNumber.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class Subscription {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("apartment_number")
    public String apartmentNumber;
    @SerializedName("porch_number")
    public String porchNumber;
    @SerializedName("owner")
    public boolean owner;
    @SerializedName("tenants_count")
    public int tenantsCount;
    @SerializedName("company")
    public Company company;
    @SerializedName("chat_set")
    public ArrayList<Chat> chats;
    @SerializedName("tenants_list")
    public List<Tenant> tenants;
    @SerializedName("blocked")
    public boolean blocked;
    @SerializedName("companyitem")
    public long companyItem;
    @SerializedName("blocked_date")
    public String blockedDate;

    @Override
    public String toString() {
        // Joins name and apartmentNumber with a space, and prints "null" for a missing part.
        return name + " " + apartmentNumber;
    }

    public String getFullAddress() {
        // Joins name, a literal apartment separator and apartmentNumber, then lowercases the whole
        // result, including the name part.
        return (name + ", кв. " + apartmentNumber).toLowerCase();
    }

    /**
     * Compares only id, in step with hashCode, so a subscription reloaded from the server can
     * replace the stored one in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Subscription that = (Subscription) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}

/*
 * Immutable seller profile mapped from JSON through Gson keys: id, full_name, avatar_thumb,
 * rating, review_count and order_count as strings, inn, ogrn, an about text and five int fields
 * count1 to count5. A full constructor sets every field. A masked constructor swaps chosen
 * arguments for null or 0 before delegating to it, and the no-argument constructor uses that
 * masked path to build an instance whose fields are all null or 0. equals, hashCode and toString
 * cover all fourteen fields.
 */
package com.selmenia.sosedionline.gdk.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarketSeller implements Serializable {
    @SerializedName(value = "id")
    private final Integer id;
    @SerializedName(value = "full_name")
    private final String fullName;
    @SerializedName(value = "avatar_thumb")
    private final String avatarThumb;
    /**
     * rating, review_count and order_count are held as strings, not numbers, so any numeric use
     * needs parsing by the caller.
     */
    @SerializedName(value = "rating")
    private final String rating;
    @SerializedName(value = "review_count")
    private final String reviewCount;
    @SerializedName(value = "order_count")
    private final String orderCount;
    @SerializedName(value = "inn")
    private final String inn;
    @SerializedName(value = "ogrn")
    private final String ogrn;
    @SerializedName(value = "about")
    private final String about;
    /**
     * count1 to count5 are primitive ints, so an instance built with no arguments starts them at
     * 0.
     */
    @SerializedName(value = "count1")
    private final int count1;
    @SerializedName(value = "count2")
    private final int count2;
    @SerializedName(value = "count3")
    private final int count3;
    @SerializedName(value = "count4")
    private final int count4;
    @SerializedName(value = "count5")
    private final int count5;

    public MarketSeller() {
        // 16383 is 0x3FFF, with all fourteen low bits set, so the masked constructor defaults
        // every argument. The final null fills the marker slot.
        this(null, null, null, null, null, null, null, null, null, 0, 0, 0, 0, 0, 16383, null);
    }

    public MarketSeller(Integer id, String fullName, String avatarThumb, String rating, String reviewCount, String orderCount, String inn, String ogrn, String about, int count1, int count2, int count3, int count4, int count5) {
        this.id = id;
        this.fullName = fullName;
        this.avatarThumb = avatarThumb;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.orderCount = orderCount;
        this.inn = inn;
        this.ogrn = ogrn;
        this.about = about;
        this.count1 = count1;
        this.count2 = count2;
        this.count3 = count3;
        this.count4 = count4;
        this.count5 = count5;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public MarketSeller(Integer id, String fullName, String avatarThumb, String rating, String reviewCount, String orderCount, String inn, String ogrn, String about, int count1, int count2, int count3, int count4, int count5, int mask, DefaultConstructorMarker $constructor_marker) {
        // Bit n of mask stands for the nth argument counting from 0: 1 is id, 0x100 is about, and
        // 0x2000 is count5. Object arguments default to null and int arguments to 0. Example: mask
        // 0x201 resets id and count1 and keeps the rest. The marker argument is never read.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : fullName,
                (mask & 4) != 0 ? null : avatarThumb, (mask & 8) != 0 ? null : rating,
                (mask & 0x10) != 0 ? null : reviewCount, (mask & 0x20) != 0 ? null : orderCount,
                (mask & 0x40) != 0 ? null : inn, (mask & 0x80) != 0 ? null : ogrn,
                (mask & 0x100) != 0 ? null : about, (mask & 0x200) != 0 ? 0 : count1, (mask & 0x400) != 0 ? 0 : count2,
                (mask & 0x800) != 0 ? 0 : count3, (mask & 0x1000) != 0 ? 0 : count4, (mask & 0x2000) != 0 ? 0 : count5);
    }

    public final Integer getId() {
        return id;
    }

    public final String getFullName() {
        return fullName;
    }

    public final String getAvatarThumb() {
        return avatarThumb;
    }

    public final String getRating() {
        return rating;
    }

    public final String getReviewCount() {
        return reviewCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MarketSeller) {
                MarketSeller that = (MarketSeller) other;
                // Every one of the fourteen fields must match. String and Integer fields go
                // through Intrinsics.areEqual, which treats two nulls as equal.
                if (Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual((Object) fullName, (Object) that.fullName)
                        && Intrinsics.areEqual((Object) avatarThumb, (Object) that.avatarThumb) && Intrinsics.areEqual((Object) rating, (Object) that.rating)
                        && Intrinsics.areEqual((Object) reviewCount, (Object) that.reviewCount) && Intrinsics.areEqual((Object) orderCount, (Object) that.orderCount)
                        && Intrinsics.areEqual((Object) inn, (Object) that.inn) && Intrinsics.areEqual((Object) ogrn, (Object) that.ogrn)
                        && Intrinsics.areEqual((Object) about, (Object) that.about) && count1 == that.count1
                        && count2 == that.count2 && count3 == that.count3 && count4 == that.count4
                        && count5 == that.count5) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getOrderCount() {
        return orderCount;
    }

    public final String getInn() {
        return inn;
    }

    public final String getOgrn() {
        return ogrn;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order, taking each null hash as 0 and multiplying by 31
        // between steps, which keeps hashCode consistent with equals. Int overflow simply wraps.
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + (fullName != null ? fullName.hashCode() : 0)) * 31;
        result = (result + (avatarThumb != null ? avatarThumb.hashCode() : 0)) * 31;
        result = (result + (rating != null ? rating.hashCode() : 0)) * 31;
        result = (result + (reviewCount != null ? reviewCount.hashCode() : 0)) * 31;
        result = (result + (orderCount != null ? orderCount.hashCode() : 0)) * 31;
        result = (result + (inn != null ? inn.hashCode() : 0)) * 31;
        result = (result + (ogrn != null ? ogrn.hashCode() : 0)) * 31;
        result = (result + (about != null ? about.hashCode() : 0)) * 31;
        return ((((result + count1) * 31 + count2) * 31 + count3) * 31 + count4) * 31 + count5;
    }

    public final String getAbout() {
        return about;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names, such as full_name, rather than the field names.
        return "MarketSeller(id=" + id + ", full_name=" + fullName + ", avatar_thumb=" + avatarThumb + ", rating=" + rating + ", review_count="
                + reviewCount + ", order_count=" + orderCount + ", inn=" + inn + ", ogrn=" + ogrn + ", about=" + about + ", count1=" + count1
                + ", count2=" + count2 + ", count3=" + count3 + ", count4=" + count4 + ", count5=" + count5 + ")";
    }
}

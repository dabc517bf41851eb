/*
 * Immutable value holding an optional id, a text, a seller and a rating under their Gson keys,
 * with equals, hashCode and toString over all four fields. Unlike MarketReview it is filled
 * through its constructor and has no getters.
 */
package com.selmenia.sosedionline.gdk.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class MarketReviewCreate implements Serializable {
    @SerializedName(value = "id")
    private final Integer id;
    @SerializedName(value = "text")
    private final String text;
    @SerializedName(value = "seller")
    private final int seller;
    @SerializedName(value = "rating")
    private final int rating;

    /**
     * id may be null, and text is not checked, so it may be null as well.
     */
    public MarketReviewCreate(Integer id, String text, int seller, int rating) {
        this.id = id;
        this.text = text;
        this.seller = seller;
        this.rating = rating;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MarketReviewCreate) {
                MarketReviewCreate that = (MarketReviewCreate) other;
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual((Object) this.text, (Object) that.text)) {
                    if (this.seller == that.seller) {
                        if (this.rating == that.rating) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object objectValue = this.id;
        // Example: id 1, text null, seller 2 and rating 3 give ((31 times 31) plus 2) times 31
        // plus 3, which is 29856.
        int result = (objectValue != null ? objectValue.hashCode() : 0) * 31;
        String stringValue = this.text;
        return ((((result + (stringValue != null ? stringValue.hashCode() : 0)) * 31) + this.seller) * 31) + this.rating;
    }

    @Override
    public String toString() {
        return "MarketReviewCreate(id=" + this.id + ", text=" + this.text + ", seller=" + this.seller + ", rating=" + this.rating + ")";
    }
}

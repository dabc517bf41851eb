/*
 * Holds one market review as read from JSON through Gson's SerializedName keys, with value-based
 * equals and hashCode over all seven fields and a toString that labels each field. Getters expose
 * text, rating, author, created time and status, while id and seller are read only by equals,
 * hashCode and toString.
 */
package com.selmenia.sosedionline.gdk.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class MarketReview implements Serializable {
    /**
     * id is a boxed Integer and may be null, while seller and rating are primitives that start at
     * 0.
     */
    @SerializedName(value = "id")
    private Integer id;
    @SerializedName(value = "text")
    private String text;
    @SerializedName(value = "seller")
    private int seller;
    @SerializedName(value = "rating")
    private int rating;
    @SerializedName(value = "author")
    private Author author;
    @SerializedName(value = "created_time")
    private String createdTime;
    @SerializedName(value = "status")
    private String status;

    public final String getText() {
        return text;
    }

    public final int getRating() {
        return rating;
    }

    public final Author getAuthor() {
        return author;
    }

    public final String getCreatedTime() {
        return createdTime;
    }

    public final String getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MarketReview) {
                MarketReview that = (MarketReview) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two
                // reviews with the same missing fields still compare equal.
                if (Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual((Object) text, (Object) that.text)) {
                    if (seller == that.seller) {
                        if ((rating == that.rating) && Intrinsics.areEqual(author, that.author) && Intrinsics.areEqual((Object) createdTime, (Object) that.createdTime) && Intrinsics.areEqual((Object) status, (Object) that.status)) {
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
        Object objectValue = id;
        // Each step adds one field's hash (0 for null) and multiplies by 31, in field order, which
        // keeps hashCode consistent with equals. Example: id 1 with every other field null or 0
        // gives 31 to the sixth power, 887503681.
        int result = (objectValue != null ? objectValue.hashCode() : 0) * 31;
        String stringValue = text;
        result = (((((result + (stringValue != null ? stringValue.hashCode() : 0)) * 31) + seller) * 31) + rating) * 31;
        objectValue = author;
        result = (result + (objectValue != null ? objectValue.hashCode() : 0)) * 31;
        stringValue = createdTime;
        result = (result + (stringValue != null ? stringValue.hashCode() : 0)) * 31;
        stringValue = status;
        return result + (stringValue != null ? stringValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MarketReview(id=" + id + ", text=" + text + ", seller=" + seller + ", rating=" + rating + ", author=" + author + ", created_time=" + createdTime + ", status=" + status + ")";
    }
}

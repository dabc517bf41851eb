/*
 * Holds one line of an existing market order as read inside MarketOrder: its own id, a short
 * advert reference, a quantity, an additional flag, a creation time and a string price. Unlike
 * MarketOrderCreate, quantity and additional are primitives, so they default to 0 and false when
 * the JSON leaves them out. equals and hashCode cover all six fields.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;

public final class MarketOrderItem implements Serializable {
	/**
	 * The line's own id, separate from the advert id inside advert; it has no getter but is used
	 * in equals and hashCode.
	 */
	@com.google.gson.annotations.SerializedName("id")
	private int id;
	@com.google.gson.annotations.SerializedName("advert")
	private MarketOrderAdvertItem advert;
	@com.google.gson.annotations.SerializedName("quantity")
	private int quantity;
	@com.google.gson.annotations.SerializedName("additional")
	private boolean additional;
	@com.google.gson.annotations.SerializedName("created_time")
	private String createdTime;
	/**
	 * Kept as the server's string, as MarketAdvert does with its prices.
	 */
	@com.google.gson.annotations.SerializedName("price")
	private String price;

	/**
	 * Get advert
	 * @return advert
	 */
	public final MarketOrderAdvertItem getAdvert() {
		return this.advert;
	}

	/**
	 * Get quantity
	 * @return quantity
	 */
	public final int getQuantity() {
		return this.quantity;
	}

	/**
	 * Get additional
	 * @return additional
	 */
	public final boolean isAdditional() {
		return this.additional;
	}

	/**
	 * Get price
	 * @return price
	 */
	public final String getPrice() {
		return this.price;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketOrderItem) {
				MarketOrderItem other = (MarketOrderItem)o;
				// Compares all six fields; the nested advert is compared with
				// MarketOrderAdvertItem.equals.
				if (this.id == other.id && kotlin.jvm.internal.Intrinsics.areEqual(this.advert, other.advert) && this.quantity == other.quantity && this.additional == other.additional && kotlin.jvm.internal.Intrinsics.areEqual(this.createdTime, other.createdTime) && kotlin.jvm.internal.Intrinsics.areEqual(this.price, other.price)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * A 31-multiplier chain over id, advert, quantity, additional, createdTime and price, with
	 * null as 0 and true as 1. For example, id 1, quantity 3 and additional true, with the rest
	 * null, gives 31, then 964, then 29884, then 926435, then 28719485.
	 */
	public final int hashCode() {
		int result = this.id * 31;
		MarketOrderAdvertItem advertValue = this.advert;
		int hash;
		if (advertValue != null) {
			hash = advertValue.hashCode();
		} else {
			hash = 0;
		}

		// quantity is an int and is added directly between the advert and additional steps.
		result = ((result + hash) * 31 + this.quantity) * 31;
		int additionalHash = this.additional ? 1 : 0;

		result = (result + additionalHash) * 31;
		String text = this.createdTime;
		if (text != null) {
			hash = text.hashCode();
		} else {
			hash = 0;
		}

		result = (result + hash) * 31;
		text = this.price;
		int priceHash;
		if (text != null) {
			priceHash = text.hashCode();
		} else {
			priceHash = 0;
		}

		return result + priceHash;
	}

	public final String toString() {
		return "MarketOrderItem(id=" + this.id + ", advert=" + this.advert + ", quantity=" + this.quantity + ", additional=" + this.additional + ", created_time=" + this.createdTime + ", price=" + this.price + ")";
	}
}

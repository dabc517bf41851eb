/*
 * Holds one order line sent in the list body of createMarketOrder: the advert id, plus an optional
 * quantity and an optional additional flag. All fields are final and set once in the constructor.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;

public final class MarketOrderCreate implements Serializable {
	@com.google.gson.annotations.SerializedName("advert")
	private final int advert;
	/**
	 * Both are boxed so a caller can leave them null and not send a value.
	 */
	@com.google.gson.annotations.SerializedName("quantity")
	private final Integer quantity;
	@com.google.gson.annotations.SerializedName("additional")
	private final Boolean additional;

	/**
	 * advert must be a real advert id, since it is a primitive and cannot be left unset.
	 */
	public MarketOrderCreate(int advert, Integer quantity, Boolean additional) {
		this.advert = advert;
		this.quantity = quantity;
		this.additional = additional;
	}

	public final Boolean getAdditional() {
		return this.additional;
	}

	public String toString() {
		return "MarketOrderCreate(advert=" + this.advert + ", quantity=" + this.quantity + ", additional=" + this.additional + ")";
	}

	/**
	 * Combines advert, quantity and additional with multiplier 31, with null counted as 0. For
	 * example, advert 7, quantity 2 and additional null give (7*31+2)*31+0 = 6789; a non-null
	 * additional adds Boolean's own hash, 1231 for true or 1237 for false.
	 */
	public int hashCode() {
		int result = this.advert;
		Integer quantityValue = this.quantity;
		int additionalHash = 0;
		int quantityHash = quantityValue != null ? quantityValue.hashCode() : 0;
		Boolean additionalValue = this.additional;
		if (additionalValue != null) {
			additionalHash = additionalValue.hashCode();
		}

		return (result * 31 + quantityHash) * 31 + additionalHash;
	}

	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketOrderCreate) {
				MarketOrderCreate other = (MarketOrderCreate)o;
				if (this.advert == other.advert && kotlin.jvm.internal.Intrinsics.areEqual(this.quantity, other.quantity) && kotlin.jvm.internal.Intrinsics.areEqual(this.additional, other.additional)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}

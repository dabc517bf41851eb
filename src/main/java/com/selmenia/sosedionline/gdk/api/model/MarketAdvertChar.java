/*
 * Holds one name/value characteristic of a market advert, both as raw strings, with value-based
 * equals and hashCode over the pair.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;

public final class MarketAdvertChar implements Serializable {
	@com.google.gson.annotations.SerializedName("name")
	private String name;
	@com.google.gson.annotations.SerializedName("value")
	private String value;

	/**
	 * Get name
	 * @return name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Get value
	 * @return value
	 */
	public final String getValue() {
		return this.value;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketAdvertChar) {
				MarketAdvertChar other = (MarketAdvertChar)o;
				// Both strings must match, and areEqual treats two nulls as a match.
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.value, other.value)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Hash is name's hash times 31 plus value's hash, with null as 0; a pair with both strings
	 * null therefore hashes to 0.
	 */
	public final int hashCode() {
		String text = this.name;
		int hash;
		if (text != null) {
			hash = text.hashCode();
		} else {
			hash = 0;
		}

		int result = hash * 31;
		text = this.value;
		int otherHash;
		if (text != null) {
			otherHash = text.hashCode();
		} else {
			otherHash = 0;
		}

		return result + otherHash;
	}

	public final String toString() {
		return "MarketAdvertChar(name=" + this.name + ", value=" + this.value + ")";
	}
}

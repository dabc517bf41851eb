/*
 * Holds the short category summary embedded in a MarketAdvert: a nullable id, a name and a string
 * type. Only the name is exposed, and equality covers all three fields.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class MarketCategoryBase implements Serializable {
	/**
	 * Boxed so a missing id stays null; equals and hashCode handle that null.
	 */
	@com.google.gson.annotations.SerializedName("id")
	private Integer id;
	@SerializedName("name")
	private String name;
	@com.google.gson.annotations.SerializedName("type")
	private String type;

	/**
	 * Get name
	 * @return name
	 */
	public final String getName() {
		return this.name;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketCategoryBase) {
				MarketCategoryBase other = (MarketCategoryBase)o;
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, other.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, other.type)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public final int hashCode() {
		Integer idValue = this.id;
		int result;
		if (idValue != null) {
			// Integer.hashCode is the int value itself, so a non-null id starts the chain at that
			// number, and a null id starts it at 0.
			result = idValue.hashCode();
		} else {
			result = 0;
		}

		result *= 31;
		String text = this.name;
		int nameHash;
		if (text != null) {
			nameHash = text.hashCode();
		} else {
			nameHash = 0;
		}

		result = (result + nameHash) * 31;
		text = this.type;
		int typeHash;
		if (text != null) {
			typeHash = text.hashCode();
		} else {
			typeHash = 0;
		}

		return result + typeHash;
	}

	public final String toString() {
		return "MarketCategoryBase(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ")";
	}
}

/*
 * Holds a market category tree from getMarketCategories: each category has an id, a name, an
 * integer type and a list of child categories of the same class. Nesting can go as deep as the
 * JSON does, and equals and hashCode walk the whole subtree.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class MarketCategory implements Serializable {
	@com.google.gson.annotations.SerializedName("id")
	private int id;
	@com.google.gson.annotations.SerializedName("name")
	private String name;
	/**
	 * An int here, while MarketCategoryBase holds its type as a String; the two classes are not
	 * interchangeable.
	 */
	@com.google.gson.annotations.SerializedName("type")
	private int type;
	/**
	 * Null when the JSON omits the key; a caller iterating subcategories must check for null.
	 */
	@com.google.gson.annotations.SerializedName("subcategory")
	private ArrayList<MarketCategory> subcategory;
	/**
	 * Get id
	 * @return id
	 */
	public final int getId() {
		return this.id;
	}

	/**
	 * Get name
	 * @return name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Get subcategory
	 * @return subcategory
	 */
	public final ArrayList<MarketCategory> getSubcategories() {
		return this.subcategory;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketCategory) {
				MarketCategory other = (MarketCategory)o;
				// Recurses through the subcategory list, so two categories are equal only if their
				// whole subtrees match.
				if (this.id == other.id && kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name) && this.type == other.type && kotlin.jvm.internal.Intrinsics.areEqual(this.subcategory, other.subcategory)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public final int hashCode() {
		int result = this.id * 31;
		String text = this.name;
		int nameHash;
		if (text != null) {
			nameHash = text.hashCode();
		} else {
			nameHash = 0;
		}

		// type is an int and is added directly, without a null check.
		result = (result + nameHash) * 31 + this.type;
		ArrayList list = this.subcategory;
		int listHash;
		if (list != null) {
			listHash = list.hashCode();
		} else {
			listHash = 0;
		}

		// For example, id 1, name null, type 2 and no subcategories gives ((1*31+0)*31+2)*31+0 =
		// 29853.
		return result * 31 + listHash;
	}

	public final String toString() {
		return "MarketCategory(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ", subcategory=" + this.subcategory + ")";
	}
}

/*
 * Holds the short advert reference inside an order item: the advert's id and name, with value
 * equality over both.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;

public final class MarketOrderAdvertItem implements Serializable {
	@com.google.gson.annotations.SerializedName("id")
	private int id;
	@com.google.gson.annotations.SerializedName("name")
	private String name;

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

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketOrderAdvertItem) {
				MarketOrderAdvertItem other = (MarketOrderAdvertItem)o;
				if (this.id == other.id && kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * The id times 31 plus the name's hash, with null as 0; for example id 5 with a null name
	 * gives 155.
	 */
	public final int hashCode() {
		int result = this.id * 31;
		String text = this.name;
		int nameHash;
		if (text != null) {
			nameHash = text.hashCode();
		} else {
			nameHash = 0;
		}

		return result + nameHash;
	}

	public final String toString() {
		return "MarketOrderAdvertItem(id=" + this.id + ", name=" + this.name + ")";
	}
}

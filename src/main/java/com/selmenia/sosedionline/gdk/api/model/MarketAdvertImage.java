/*
 * Holds one image entry of a market advert as a single nullable string, read from the JSON key
 * image. Value equality and hashCode depend only on that string.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MarketAdvertImage implements Serializable {
	@com.google.gson.annotations.SerializedName("image")
	private final String image;

	public final String getImage() {
		return this.image;
	}

	public MarketAdvertImage(String image) {
		this.image = image;
	}

	// Default-argument constructor: bit 0 of the mask means "use the default (null) image"
	public MarketAdvertImage(String image, int mask, DefaultConstructorMarker marker) {
		// With mask bit 0 set the argument is ignored and null is used; with mask 0 the given
		// image is kept.
		this((mask & 1) != 0 ? (String)null : image);
	}

	/**
	 * No-argument constructor: passes mask 1, so the image starts as null.
	 */
	public MarketAdvertImage() {
		this((String)null, 1, (DefaultConstructorMarker)null);
	}

	public String toString() {
		return "MarketAdvertImage(image=" + this.image + ")";
	}

	public int hashCode() {
		String value = this.image;
		// A null image hashes to 0, so any two null-image entries are equal and hash the same.
		return value != null ? value.hashCode() : 0;
	}

	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketAdvertImage) {
				MarketAdvertImage other = (MarketAdvertImage)o;
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.image, other.image)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}

/*
 * Request body for addFavourite holding only the advert id; its hash is that id, which keeps it
 * consistent with equals.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;

public final class MarketAdvertFavourites implements Serializable {
	@com.google.gson.annotations.SerializedName("advert")
	private final int advert;

	public MarketAdvertFavourites(int advert) {
		this.advert = advert;
	}

	public String toString() {
		return "MarketAdvertFavourites(advert=" + this.advert + ")";
	}

	public int hashCode() {
		// Using the id directly as the hash keeps equal objects' hashes equal, since equals
		// compares only advert.
		return this.advert;
	}

	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketAdvertFavourites) {
				MarketAdvertFavourites other = (MarketAdvertFavourites)o;
				if (this.advert == other.advert) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}

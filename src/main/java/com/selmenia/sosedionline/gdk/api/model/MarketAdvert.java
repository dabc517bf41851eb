/*
 * Holds one market advert as read from the JSON of getMarketAdvert, the advert lists and
 * addFavourite. It nests a category, an author, characteristic name/value pairs and image entries.
 * Prices are kept as the server's strings and are not parsed here. Only the favourite flag can be
 * changed after deserialization, through setFavorite. equals and hashCode cover all twelve fields.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class MarketAdvert implements Serializable {

	@com.google.gson.annotations.SerializedName("id")
	private int id;
	@com.google.gson.annotations.SerializedName("category")
	private MarketCategoryBase category;
	@com.google.gson.annotations.SerializedName("name")
	private String name;

	@com.google.gson.annotations.SerializedName("description")
	private String description;
	/**
	 * Price and old price are strings exactly as sent, so comparing or doing sums on them needs
	 * parsing by the caller.
	 */
	@com.google.gson.annotations.SerializedName("price")
	private String price;
	@com.google.gson.annotations.SerializedName("old_price")
	private String oldPrice;
	/**
	 * The only mutable field in practice. Changing it changes equals and hashCode, so an advert
	 * held in a hash-based collection should not be toggled in place.
	 */
	@com.google.gson.annotations.SerializedName("is_favorite")
	private boolean isFavorite;
	/**
	 * A boxed Integer so that an absent discount stays null instead of becoming 0.
	 */
	@com.google.gson.annotations.SerializedName("discount")
	private Integer discount;
	/**
	 * Has no getter but still takes part in equals, hashCode and toString.
	 */
	@com.google.gson.annotations.SerializedName("created_time")
	private String createdTime;
	@com.google.gson.annotations.SerializedName("author")
	private Author author;
	@com.google.gson.annotations.SerializedName("marketadvertchar_set")
	private ArrayList<MarketAdvertChar> marketadvertcharSet;
	@com.google.gson.annotations.SerializedName("marketadvertimage_set")
	private ArrayList<MarketAdvertImage> marketadvertimageSet;

	/**
	 * Get id
	 * @return id
	 */
	public final int getId() {
		return this.id;
	}

	/**
	 * Get category
	 * @return category
	 */
	public final MarketCategoryBase getCategory() {
		return this.category;
	}

	/**
	 * Get name
	 * @return name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Get description
	 * @return description
	 */
	public final String getDescription() {
		return this.description;
	}

	/**
	 * Get price
	 * @return price
	 */
	public final String getPrice() {
		return this.price;
	}

	/**
	 * Get oldPrice
	 * @return oldPrice
	 */
	public final String getOldPrice() {
		return this.oldPrice;
	}

	/**
	 * Get discount
	 * @return discount
	 */
	public final Integer getDiscount() {
		return this.discount;
	}

	/**
	 * Get isFavorite
	 * @return isFavorite
	 */
	public final boolean isFavorite() {
		return this.isFavorite;
	}

	/**
	 * Get author
	 * @return author
	 */
	public final Author getAuthor() {
		return this.author;
	}

	/**
	 * Get marketadvertcharSet
	 * @return marketadvertcharSet
	 */
	public final ArrayList<MarketAdvertChar> getAdvertChars() {
		return this.marketadvertcharSet;
	}

	/**
	 * Get marketadvertimageSet
	 * @return marketadvertimageSet
	 */
	public final ArrayList<MarketAdvertImage> getAdvertImages() {
		return this.marketadvertimageSet;
	}

	/**
	 * Lets the UI mirror addFavourite or removeFavourite locally without fetching the advert
	 * again.
	 */
	public final void setFavorite(boolean favorite) {
		this.isFavorite = favorite;
	}

	/**
	 * Field-by-field equality over every field, including createdTime and the nested category,
	 * author and lists. Nested objects are compared with their own equals, and areEqual treats two
	 * nulls as equal.
	 */
	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MarketAdvert) {
				MarketAdvert other = (MarketAdvert)o;
				if (this.id == other.id && kotlin.jvm.internal.Intrinsics.areEqual(this.category, other.category) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.description, other.description) && kotlin.jvm.internal.Intrinsics.areEqual(this.price, other.price) && kotlin.jvm.internal.Intrinsics.areEqual(this.oldPrice, other.oldPrice) && this.isFavorite == other.isFavorite && kotlin.jvm.internal.Intrinsics.areEqual(this.discount, other.discount) && kotlin.jvm.internal.Intrinsics.areEqual(this.createdTime, other.createdTime) && kotlin.jvm.internal.Intrinsics.areEqual(this.author, other.author) && kotlin.jvm.internal.Intrinsics.areEqual(this.marketadvertcharSet, other.marketadvertcharSet) && kotlin.jvm.internal.Intrinsics.areEqual(this.marketadvertimageSet, other.marketadvertimageSet)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Builds the hash as a 31-multiplier chain over the twelve fields in declaration order, with
	 * null counting as 0. The hash, result and otherHash variables are reused between steps. For
	 * example, if every field but id is null or false, the hash is id times 31 to the eleventh
	 * power, wrapping on int overflow.
	 */
	public final int hashCode() {
		int result = this.id * 31;
		MarketCategoryBase categoryValue = this.category;
		int hash;
		if (categoryValue != null) {
			hash = categoryValue.hashCode();
		} else {
			hash = 0;
		}

		result = (result + hash) * 31;
		String text = this.name;
		if (text != null) {
			hash = text.hashCode();
		} else {
			hash = 0;
		}

		hash = (result + hash) * 31;
		text = this.description;
		int otherHash;
		if (text != null) {
			otherHash = text.hashCode();
		} else {
			otherHash = 0;
		}

		result = (hash + otherHash) * 31;
		text = this.price;
		if (text != null) {
			hash = text.hashCode();
		} else {
			hash = 0;
		}

		result = (result + hash) * 31;
		text = this.oldPrice;
		if (text != null) {
			otherHash = text.hashCode();
		} else {
			otherHash = 0;
		}

		result = (result + otherHash) * 31;
		// true adds 1 and false adds 0 to the chain.
		otherHash = this.isFavorite ? 1 : 0;
		hash = otherHash;
		if (otherHash != 0) {
			hash = 1;
		}

		int favoriteResult = (result + hash) * 31;
		Integer discountValue = this.discount;
		if (discountValue != null) {
			otherHash = discountValue.hashCode();
		} else {
			otherHash = 0;
		}

		result = (favoriteResult + otherHash) * 31;
		text = this.createdTime;
		if (text != null) {
			hash = text.hashCode();
		} else {
			hash = 0;
		}

		result = (result + hash) * 31;
		Author authorValue = this.author;
		if (authorValue != null) {
			hash = authorValue.hashCode();
		} else {
			hash = 0;
		}

		result = (result + hash) * 31;
		ArrayList list = this.marketadvertcharSet;
		if (list != null) {
			hash = list.hashCode();
		} else {
			hash = 0;
		}

		result = (result + hash) * 31;
		list = this.marketadvertimageSet;
		if (list != null) {
			otherHash = list.hashCode();
		} else {
			otherHash = 0;
		}

		// The last field is added without a further multiply by 31, which closes the chain.
		return result + otherHash;
	}

	public final String toString() {
		// Nested objects appear through their own toString, so the category and author print in
		// full.
		return "MarketAdvert(id=" + this.id + ", category=" + this.category + ", name=" + this.name + ", description=" + this.description + ", price=" + this.price + ", old_price=" + this.oldPrice + ", is_favorite=" + this.isFavorite + ", discount=" + this.discount + ", created_time=" + this.createdTime + ", author=" + this.author + ", marketadvertchar_set=" + this.marketadvertcharSet + ", marketadvertimage_set=" + this.marketadvertimageSet + ")";
	}


}

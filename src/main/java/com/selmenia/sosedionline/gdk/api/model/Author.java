/*
 * Holds a market advert's author (id, full name and thumbnail URL) as it arrives from the JSON
 * field names, with value-based equals, hashCode and toString over all three fields.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;

public final class Author implements Serializable {

	@com.google.gson.annotations.SerializedName("id")
	private int id;
	@com.google.gson.annotations.SerializedName("full_name")
	private String fullName;
	@com.google.gson.annotations.SerializedName("avatar_thumb")
	private String avatarThumb;
	/**
	 * Get id
	 * @return id
	 */
	public final int getId() {
		return this.id;
	}

	/**
	 * Get fullName
	 * @return fullName
	 */
	public final String getFullName() {
		return this.fullName;
	}

	/**
	 * Get avatarThumb
	 * @return avatarThumb
	 */
	public final String getAvatarThumb() {
		return this.avatarThumb;
	}

	/**
	 * Two authors are equal when id, fullName and avatarThumb all match; areEqual compares
	 * null-safely, so two null names count as equal.
	 */
	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof Author) {
				Author other = (Author)o;
				if (this.id == other.id && kotlin.jvm.internal.Intrinsics.areEqual(this.fullName, other.fullName) && kotlin.jvm.internal.Intrinsics.areEqual(this.avatarThumb, other.avatarThumb)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * A 31-multiplier chain over id, fullName and avatarThumb, with a null string counted as 0.
	 * For example, id 2 with both strings null gives (2*31+0)*31+0 = 1922.
	 */
	public final int hashCode() {
		int result = this.id * 31;
		String text = this.fullName;
		int hash;
		if (text != null) {
			hash = text.hashCode();
		} else {
			hash = 0;
		}

		hash = (result + hash) * 31;
		text = this.avatarThumb;
		int otherHash;
		if (text != null) {
			otherHash = text.hashCode();
		} else {
			otherHash = 0;
		}

		return hash + otherHash;
	}

	public final String toString() {
		// Labels each field with its JSON key rather than its Java name.
		return "Author(id=" + this.id + ", full_name=" + this.fullName + ", avatar_thumb=" + this.avatarThumb + ")";
	}
}

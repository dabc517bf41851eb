/*
 * A page of marketplace adverts as Gson reads it. Two pages are equal, and hash alike, when their
 * count, links and advert arrays match element by element. Only next and results have getters.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One page of adverts; next and previous hold neighbouring page links and are null at either end.
 */
public final class InlineResponse200 implements Serializable {

	@com.google.gson.annotations.SerializedName("count")
	private int count;
	@com.google.gson.annotations.SerializedName("next")
	private String next;
	@com.google.gson.annotations.SerializedName("previous")
	private String previous;
	@com.google.gson.annotations.SerializedName("results")
	private MarketAdvert[] results;

	/**
	 * Get next
	 * @return next
	 */
	public final String getNext() {
		return this.next;
	}

	/**
	 * Get results
	 * @return results
	 */
	public final MarketAdvert[] getResults() {
		return this.results;
	}

	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof InlineResponse200)) {
			return false;
		}
		InlineResponse200 other = (InlineResponse200) o;
		// Arrays.equals compares the advert arrays element by element, so two different array
		// objects with equal contents still count as equal. The links are compared null-safely.
		return this.count == other.count && kotlin.jvm.internal.Intrinsics.areEqual(this.next, other.next) && kotlin.jvm.internal.Intrinsics.areEqual(this.previous, other.previous) && Arrays.equals(this.results, other.results);
	}

	public final int hashCode() {
		// Each field is folded in as result * 31 plus its hash, and a null link adds 0.
		// Arrays.hashCode hashes the array's contents, which matches the element-wise equals.
		int result = this.count * 31 + (this.next != null ? this.next.hashCode() : 0);
		result = result * 31 + (this.previous != null ? this.previous.hashCode() : 0);
		return result * 31 + Arrays.hashCode(this.results);
	}

	public final String toString() {
		return "InlineResponse200(count=" + this.count + ", next=" + this.next + ", previous=" + this.previous + ", results=" + Arrays.toString(this.results) + ")";
	}
}

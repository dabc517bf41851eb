/*
 * A page of a seller's marketplace reviews as Gson reads it, with equals, hashCode and toString
 * over all four fields. Only count and results have getters, so callers get the total and the
 * current page but not the page links.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a seller's reviews; next and previous hold neighbouring page links and are null at
 * either end.
 */
public final class InlineResponse2002 implements Serializable {

	@com.google.gson.annotations.SerializedName("count")
	private int count;
	@com.google.gson.annotations.SerializedName("next")
	private String next;
	@com.google.gson.annotations.SerializedName("previous")
	private String previous;
	@com.google.gson.annotations.SerializedName("results")
	private ArrayList<MarketReview> results;

	/**
	 * Get count
	 * @return count
	 */
	public final int getCount() {
		return this.count;
	}

	/**
	 * Get results
	 * @return results
	 */
	public final ArrayList<MarketReview> getResults() {
		return this.results;
	}

	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof InlineResponse2002)) {
			return false;
		}
		InlineResponse2002 other = (InlineResponse2002) o;
		// results is an ArrayList, so this null-safe comparison uses the list's own equals, which
		// compares the reviews in order.
		return this.count == other.count && kotlin.jvm.internal.Intrinsics.areEqual(this.next, other.next) && kotlin.jvm.internal.Intrinsics.areEqual(this.previous, other.previous) && kotlin.jvm.internal.Intrinsics.areEqual(this.results, other.results);
	}

	public final int hashCode() {
		int result = this.count * 31 + (this.next != null ? this.next.hashCode() : 0);
		result = result * 31 + (this.previous != null ? this.previous.hashCode() : 0);
		// Uses the same 31-multiplier fold over the same fields as equals, with a null link or
		// list adding 0, so equal pages give equal hashes.
		return result * 31 + (this.results != null ? this.results.hashCode() : 0);
	}

	public final String toString() {
		return "InlineResponse2002(count=" + this.count + ", next=" + this.next + ", previous=" + this.previous + ", results=" + this.results + ")";
	}
}

/*
 * Holds one page of market orders as returned by getMarketOrders: a total count, next and previous
 * page links, and the orders on this page. Only next and results have getters, so callers page
 * forward by checking next and reading results.
 */
package com.selmenia.sosedionline.gdk.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class InlineResponse2001 implements Serializable {

	/**
	 * Total number of orders across all pages, not the size of results.
	 */
	@com.google.gson.annotations.SerializedName("count")
	private int count;
	/**
	 * Link to the following page; a caller can test it for null to find the last page.
	 */
	@com.google.gson.annotations.SerializedName("next")
	private String next;
	@com.google.gson.annotations.SerializedName("previous")
	private String previous;
	@com.google.gson.annotations.SerializedName("results")
	private ArrayList<MarketOrder> results;
	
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
	public final ArrayList<MarketOrder> getResults() {
		// Returns the stored list itself, so changes a caller makes to it are seen by this object.
		return this.results;
	}

	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof InlineResponse2001) {
				InlineResponse2001 other = (InlineResponse2001)o;
				if (this.count == other.count && kotlin.jvm.internal.Intrinsics.areEqual(this.next, other.next) && kotlin.jvm.internal.Intrinsics.areEqual(this.previous, other.previous) && kotlin.jvm.internal.Intrinsics.areEqual(this.results, other.results)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Chains count, next, previous and results with multiplier 31 in declaration order, with null
	 * treated as 0. The results list hash comes from ArrayList, which combines each order's
	 * hashCode in order.
	 */
	public final int hashCode() {
		int result = this.count * 31;
		String text = this.next;
		int hash;
		if (text != null) {
			hash = text.hashCode();
		} else {
			hash = 0;
		}

		hash = (result + hash) * 31;
		text = this.previous;
		int otherHash;
		if (text != null) {
			otherHash = text.hashCode();
		} else {
			otherHash = 0;
		}

		hash = (hash + otherHash) * 31;
		ArrayList list = this.results;
		if (list != null) {
			otherHash = list.hashCode();
		} else {
			otherHash = 0;
		}

		return hash + otherHash;
	}

	public final String toString() {
		return "InlineResponse2001(count=" + this.count + ", next=" + this.next + ", previous=" + this.previous + ", results=" + this.results + ")";
	}

}

package com.selmenia.sosedionline.gdk.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A market order: the buyer's delivery details (sent with PUT market/order/{id}/) and the order's
 * state, status text, total price and items (read from the order list). Every parameter has a
 * default, so Gson builds it through the no-argument constructor and absent fields keep them.
 */
data class MarketOrder(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("house") val house: String? = null,
    @SerializedName("apartment") val apartment: String? = null,
    @SerializedName("sent_to_email") val sentToEmail: String? = null,
    /** Numeric order state; the cart offers purchase and removal for state 1. */
    @SerializedName("state") val state: Int = 0,
    @SerializedName("companyitem") val companyItem: Long = 0,
    @SerializedName("status") val status: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("marketorderitem_set") val items: ArrayList<MarketOrderItem> = ArrayList()
) : Serializable {

    /**
     * Same as name. Empty address, house or apartment strings are left out of fullAddress like
     * nulls, e.g. address "Ленина" and apartment "12" with no house give "Ленина, кв. 12".
     */
    val userName: String?
        get() = name

    /** Street, house and apartment joined, e.g. "Ленина, д. 5, кв. 12"; absent parts are left out. */
    val fullAddress: String
        get() = listOfNotNull(
            address?.takeIf { it.isNotEmpty() },
            house?.takeIf { it.isNotEmpty() }?.let { "д. $it" },
            apartment?.takeIf { it.isNotEmpty() }?.let { "кв. $it" }
        ).joinToString(", ")

    /** The main (not additional) item of the order; the additional ones are the extras. */
    fun findFirstUnfinishedItem(): MarketOrderItem? = items.firstOrNull { !it.isAdditional }
}

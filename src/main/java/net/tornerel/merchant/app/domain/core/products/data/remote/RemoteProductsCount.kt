/*
 * Gson model for the available and unavailable product totals in the list response.
 */
package net.tornerel.merchant.app.domain.core.products.data.remote

import com.google.gson.annotations.SerializedName

data class RemoteProductsCount(
    @SerializedName("available") val available: Int,
    @SerializedName("unavailable") val unavailable: Int
)

/*
 * Gson model for the availability update response, whose message may be absent.
 */
package net.tornerel.merchant.app.domain.core.products.data.remote

import com.google.gson.annotations.SerializedName

data class RemoteProductAvailability(
    @SerializedName("message")
    val message: String?
)

/*
 * Gson model for the product list response, pairing the products array with the count object.
 */
package net.tornerel.merchant.app.domain.core.products.data.remote

import com.google.gson.annotations.SerializedName

data class RemoteCountedProducts(
    @SerializedName("products") val products: List<RemoteProducts>,
    @SerializedName("count") val count: RemoteProductsCount
)

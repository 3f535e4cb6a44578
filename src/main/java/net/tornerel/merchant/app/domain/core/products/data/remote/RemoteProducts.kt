/*
 * Gson model for one product in the list response, with nested thumbnail objects mapped by their
 * JSON keys.
 */
package net.tornerel.merchant.app.domain.core.products.data.remote

import com.google.gson.annotations.SerializedName

data class RemoteProducts(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("out_of_stock") val outOfStock: Boolean,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("thumbnail_versions") val thumbnailVersions: ThumbnailVersions?,
    @SerializedName("sku") val sku: String?,
    @SerializedName("retail_price") val retailprice: String,
    @SerializedName("sellable") val sellable: Boolean
) {
    data class ThumbnailVersions(
        @SerializedName("url") val url: String?,
        @SerializedName("optimized_large") val optimizedLarge: OptimizedLarge?
    )

    data class OptimizedLarge(
        @SerializedName("url") val url: String?
    )
}

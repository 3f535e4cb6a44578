/*
 * Describes one catalog product; its thumbnail, thumbnail versions and retail price may each be
 * null.
 */
package app.product.catalog

data class Product(
    val id: Int,
    val name: String,
    val isNotAvailable: Boolean,
    val thumbnail: String?,
    val thumbnailVersions: ThumbnailVersions?,
    val sku: String,
    val retailprice: Double?,
    val sellable: Boolean,
) {
    /**
     * Thumbnail url plus an OptimizedLarge variant, which may be null.
     */
    data class ThumbnailVersions(
        val url: String,
        val optimizedLarge: OptimizedLarge?
    )

    data class OptimizedLarge(val url: String)
}

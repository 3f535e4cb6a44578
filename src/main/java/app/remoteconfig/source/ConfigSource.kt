/*
 * Declares suspend calls to set a product's out-of-stock flag by id and to fetch a counted product
 * list using string key-value parameters.
 */
package app.remoteconfig.source

import app.product.catalog.CountedProducts
import app.product.catalog.ProductAvailability

interface ConfigSource {

    suspend fun updateProductAvailability(id: Int, outOfStock: Boolean): ProductAvailability


    suspend fun fetchProducts(params: Map<String, String>): CountedProducts
}

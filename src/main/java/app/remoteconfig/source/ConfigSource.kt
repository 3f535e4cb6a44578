package app.remoteconfig.source

import app.product.catalog.CountedProducts
import app.product.catalog.ProductAvailability

/**
 * Source of remote configuration and product settings, called from coroutines since both
 * operations suspend.
 */
interface ConfigSource {

    suspend fun fetchConfig(currentVersion: Int, isForceDownload: Boolean): ProductAvailability


    suspend fun updateSettings(productEntities: Map<String, String>): CountedProducts
}

/*
 * Domain contract for reading a product's modifiers and changing an option's availability, with
 * suspend functions that callers await from coroutines.
 */
package app.talletra.domain

import app.product.modifiers.TalleTra
import app.product.modifiers.TalleTraAvailability

interface TalleTraRepository {
    suspend fun fetchProductMods(productId: Int): List<TalleTra>
    /**
     * The implementation sends this id in the product_options path, so it names an option, not a
     * product.
     */
    suspend fun updateProductModsAvailability(
        id: Int,
        available: Boolean
    ): TalleTraAvailability
}

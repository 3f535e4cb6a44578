/*
 * Contract for fetching the list of TalleTra that belongs to a product id.
 */
package app.contracts

import app.product.modifiers.TalleTra

interface Retryable {
    suspend fun fetchTalleTra(productId: Int): List<TalleTra>
}

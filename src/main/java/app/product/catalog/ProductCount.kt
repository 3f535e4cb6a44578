/*
 * Two separate product tallies, one available and one unavailable.
 */
package app.product.catalog

data class ProductCount(
    val available: Int,
    val unavailable: Int
)

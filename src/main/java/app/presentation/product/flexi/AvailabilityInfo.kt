/*
 * Carries the product counts and category name shown by one AvailabilityItem.
 */
package app.presentation.product.flexi

data class AvailabilityInfo(
    val total: Int,
    val available: Int,
    val notAvailable: Int,
    val category: String
)

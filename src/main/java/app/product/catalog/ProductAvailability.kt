package app.product.catalog

/**
 * Same shape as TalleTraAvailability but a distinct type, not interchangeable.
 */
data class ProductAvailability(val message: String?)

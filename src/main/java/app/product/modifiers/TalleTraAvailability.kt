/*
 * Carries an optional message, as a distinct type from ProductAvailability's identical shape.
 */
package app.product.modifiers

data class TalleTraAvailability(
    val message: String?
)

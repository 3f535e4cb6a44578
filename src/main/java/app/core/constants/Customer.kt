/*
 * Immutable customer record holding an id and name, compared by value.
 */
package app.core.constants

data class Customer(
    val id: Int,
    val name: String
)

/*
 * Value type carrying a single message string about a pending order.
 */
package app.core.constants

data class PendingOrderResult(val message: String)

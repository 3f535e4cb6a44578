/*
 * Lighter order summary carrying totals, customer, version number and support number.
 */
package app.core.constants

import java.util.Date

data class Order(
    val id: Int,
    val reference: String,
    val createdAt: Date,
    val total: Double,
    val totalQuantity: Double,
    val customer: Customer,
    val version: Int,
    val supportNumber: String
)

/*
 * Display model for one order line, built by LoadOrderDetailsCoroutine; subtotal holds the line's
 * price as fetched.
 */
package app.orderdetails.presenter

data class DisplayableOrderLine(
    val id: Int,
    val sku: String,
    val name: String,
    val subtotal: Double,
    val quantity: Double,
    val displayableModOption: List<DisplayableModOption>
)

/*
 * Wraps each order in an OrderFlexiItem, keeping the list's order and size.
 */
package app.order.list.item

import app.core.constants.Order

object OrderItemMapper {
    fun generateFlexiItems(orders: List<Order>) = orders.map { OrderFlexiItem(it) }
}

/*
 * Declares suspend operations for accepting or declining an order, counting or listing orders
 * filtered by string key/value parameters, and loading one order's full details.
 */
package app.orders.repository

import app.core.constants.DetailedOrder
import app.core.constants.Order
import app.core.constants.PendingOrderResult

interface OrderRepository {
    suspend fun acceptOrder(orderId: Int, pickupTime: Int): PendingOrderResult
    suspend fun declineOrder(orderId: Int, remarks: String): PendingOrderResult
    suspend fun countOrders(params: Map<String, String>): Int
    suspend fun fetchOrders(params: Map<String, String>): List<Order>
    suspend fun fetchDetailedOrderById(orderId: Int): DetailedOrder
}

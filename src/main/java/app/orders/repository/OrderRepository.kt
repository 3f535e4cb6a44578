package app.orders.repository

import app.core.constants.DetailedOrder
import app.core.constants.Order
import app.core.constants.PendingOrderResult

interface OrderRepository {
    suspend fun fetchPendingOrders(offset : Int, merchant_id : String): PendingOrderResult
    suspend fun fetchPendingOrdersPage(offset: Int, limit: Int): PendingOrderResult
    /**
     * params holds raw query filters, for example merchant_status and created_at_min pairs built
     * by TodayOrderCountsCoroutine.
     */
    suspend fun countOrders(params: Map<String, String>): Int
    suspend fun fetchOrders(params: Map<String, String>): List<Order>
    suspend fun fetchOrderDetail(orderId: Int): DetailedOrder
}

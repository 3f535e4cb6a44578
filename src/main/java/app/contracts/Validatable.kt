/*
 * Contract for today's orders. It has four paged fetches, one each for pending, accepted, declined
 * and delivered orders, plus a lookup of one detailed order by id and a count. Implementers must
 * also expose a decline use case as a property.
 */
package app.contracts

import app.core.constants.DetailedOrder
import app.core.constants.Order
import net.tornerel.merchant.app.domain.core.orders.domain.DeclineOrderUseCase
import net.tornerel.merchant.app.domain.core.orders.domain.dailyorders.FetchAllOrdersForTodayCountUseCase

interface Validatable {
    val declineOrderUseCase: DeclineOrderUseCase

    suspend fun fetchPendingOrdersForToday(page: Int): List<Order>

    suspend fun fetchAcceptedOrdersForToday(page: Int): List<Order>

    suspend fun fetchDeclinedOrdersForToday(page: Int): List<Order>

    suspend fun fetchDeliveredOrdersForToday(page: Int): List<Order>

    suspend fun fetchDetailedOrderById(orderId: Int): DetailedOrder

    suspend fun fetchCount(): FetchAllOrdersForTodayCountUseCase.Response
}

/*
 * Serves today's orders by turning each status request into an OrdersFilter for one shared fetch
 * use case and returning only the orders list from its result. Detail lookups and the daily count
 * go through their own use cases. No state is kept between calls, so each call runs a use case
 * afresh.
 */
package app.domain.services.impl

import app.contracts.Validatable
import app.core.constants.DetailedOrder
import app.core.constants.Order
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.orders.domain.AcceptOrderUseCase
import net.tornerel.merchant.app.domain.core.orders.domain.DeclineOrderUseCase
import net.tornerel.merchant.app.domain.core.orders.domain.FetchDetailedOrderByIdUseCase
import net.tornerel.merchant.app.domain.core.orders.domain.dailyorders.FetchAllOrdersForTodayCountUseCase
import net.tornerel.merchant.app.domain.core.orders.domain.dailyorders.FetchOrdersForTodayUseCase
import net.tornerel.merchant.app.domain.core.orders.domain.dailyorders.FetchOrdersForTodayUseCase.OrdersFilter

/**
 * The accept and decline use cases are exposed as properties, so callers run them directly instead
 * of through methods here.
 */
class OrderService @Inject constructor(
    val acceptOrderUseCase: AcceptOrderUseCase,
    override val declineOrderUseCase: DeclineOrderUseCase,
    private val fetchOrdersForTodayUseCase: FetchOrdersForTodayUseCase,
    private val fetchDetailedOrderByIdUseCase: FetchDetailedOrderByIdUseCase,
    private val fetchAllOrdersForTodayCountUseCase: FetchAllOrdersForTodayCountUseCase
): Validatable {
    override suspend fun fetchPendingOrdersForToday(page: Int): List<Order> {
        return fetchOrdersForTodayUseCase.execute(
            OrdersFilter.PendingFilter(page)
        ).orders
    }

    override suspend fun fetchAcceptedOrdersForToday(page: Int): List<Order> {
        return fetchOrdersForTodayUseCase.execute(
            OrdersFilter.AcceptedFilter(page)
        ).orders
    }

    /**
     * Declined orders are requested with CancelledFilter, and the page number is passed through
     * unchanged.
     */
    override suspend fun fetchDeclinedOrdersForToday(page: Int): List<Order> {
        return fetchOrdersForTodayUseCase.execute(
            OrdersFilter.CancelledFilter(page)
        ).orders
    }

    override suspend fun fetchDeliveredOrdersForToday(page: Int): List<Order> {
        return fetchOrdersForTodayUseCase.execute(
            OrdersFilter.DeliveredFilter(page)
        ).orders
    }

    override suspend fun fetchDetailedOrderById(orderId: Int): DetailedOrder {
        return fetchDetailedOrderByIdUseCase.execute(
            FetchDetailedOrderByIdUseCase.Param(orderId)
        ).detailedOrder
    }

    /**
     * Unlike the other methods, the count returns the use case's result as is, with no field
     * picked out.
     */
    override suspend fun fetchCount() = fetchAllOrdersForTodayCountUseCase.execute(Unit)
}

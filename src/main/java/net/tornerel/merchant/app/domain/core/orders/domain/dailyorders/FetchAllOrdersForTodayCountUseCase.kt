package net.tornerel.merchant.app.domain.core.orders.domain.dailyorders

import app.orders.repository.OrderRepository
import app.orders.usecase.dailyorders.TodayOrderCountsCoroutine
import app.interactor.Interactor
import app.interactor.InteractorHandler
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

/**
 * Main purpose of the class is to fetch all order counts happened today
 */
class FetchAllOrdersForTodayCountUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: OrderRepository
) : Interactor<FetchAllOrdersForTodayCountUseCase.Response, Unit>(interactorHandler) {


    /**
     * Await the count result before building the Response, so a failure propagates from doWork.
     */
    override suspend fun doWork(parameters: Unit): Response = coroutineScope {
        val responseData = TodayOrderCountsCoroutine(this@FetchAllOrdersForTodayCountUseCase).run()

        // Arguments are positional: pending, accepted, delivered, declined must stay in the
        // Response field order.
        Response(
            responseData.pendingCountToday,
            responseData.acceptedCountToday,
            responseData.deliveredCountToday,
            responseData.declinedCountToday
        )
    }

    data class Response(
        val pendingCountToday: Int,
        val acceptedCountToday: Int,
        val deliveredCountToday: Int,
        val declinedCountToday: Int
    )
}

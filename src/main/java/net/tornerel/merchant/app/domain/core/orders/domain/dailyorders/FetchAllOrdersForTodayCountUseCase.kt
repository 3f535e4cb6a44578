package net.tornerel.merchant.app.domain.core.orders.domain.dailyorders

import app.orders.repository.OrderRepository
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
     * Await the count result before building the Response, so a failure propagates from run.
     */
    override suspend fun run(parameters: Unit): Response = coroutineScope {
        val responseData = getCountAsync(gateway).await()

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

package net.tornerel.merchant.app.domain.core.orders.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.orders.repository.OrderRepository
import app.core.constants.DetailedOrder
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException

class FetchDetailedOrderByIdUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: OrderRepository
) : Interactor<FetchDetailedOrderByIdUseCase.Response, FetchDetailedOrderByIdUseCase.Param>(interactorHandler) {

    override suspend fun doWork(params: Param): Response {
        val order =
            gateway.fetchDetailedOrderById(params.id)

        return Response(order)
    }

    /**
     * @param id is the id of order to be fetched
     */
    data class Param(
        val id: Int
    ) {
        init {

            if (id < 1) {
                throw TornerelException("Id can't be $id")
            }
        }
    }

    /**
     * @param detailedOrder the fetched order with its details
     */
    data class Response(val detailedOrder: DetailedOrder)
}

package net.tornerel.merchant.app.domain.core.orders.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.orders.repository.OrderRepository
import app.core.constants.PendingOrderResult
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException

class AcceptOrderUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: OrderRepository
) : Interactor<AcceptOrderUseCase.Response, AcceptOrderUseCase.Param>(interactorHandler) {

    override suspend fun doWork(params: Param): Response {
        val order = gateway.acceptOrder(params.id, params.pickupTime)
        return Response(order)
    }

    /**
     * @param id is the id of order to be accepted
     * @param pickupTime time when order will be ready for pickup
     */
    data class Param(
        val id: Int, // param id of order
        val pickupTime: Int // param time when order will ready for pickup
    ) {
        init {
            if (id < 1) {
                throw TornerelException("Id can't be $id")
            }

            if (pickupTime < 0) {
                throw TornerelException("Pickup time can't be $pickupTime")
            }
        }
    }

    /**
     * @param message result of the accept request
     */
    data class Response(val message: PendingOrderResult)
}

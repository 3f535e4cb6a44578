package net.tornerel.merchant.app.domain.core.orders.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.orders.repository.OrderRepository
import app.core.constants.PendingOrderResult
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException

class DeclineOrderUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: OrderRepository
) : Interactor<DeclineOrderUseCase.Response, DeclineOrderUseCase.Param>(interactorHandler) {

    override suspend fun doWork(params: Param): Response {
        val order = gateway.declineOrder(params.id, params.merchantRemarks)
        return Response(order)
    }

    /**
     * @param id is the id of order to be declined
     * @param merchantRemarks remarks/reason for the decline
     */
    data class Param(
        val id: Int, // param id of order
        val merchantRemarks: String // reason/remarks for the decline
    ) {
        init {

            if (id < 1) {
                throw TornerelException("Id can't be $id")
            }
        }
    }

    /**
     * @param message result of the decline request
     */
    data class Response(val message: PendingOrderResult)
}

/*
 * Sends a new availability flag for one product modifier id to the repository and wraps the
 * TalleTraAvailability it returns in a Response. Param checks the id when it is built, so doWork
 * passes both values straight through.
 */
package net.tornerel.merchant.app.domain.core.talletra.domain

import app.talletra.domain.TalleTraRepository
import app.product.modifiers.TalleTraAvailability
import app.interactor.Interactor
import app.interactor.InteractorHandler
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException

class UpdateProductModifiersAvailabilityUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: TalleTraRepository
): Interactor<UpdateProductModifiersAvailabilityUseCase.Response, UpdateProductModifiersAvailabilityUseCase.Param>(interactorHandler) {

    override suspend fun doWork(parameters: Param): Response {
        // No error handling here, so repository exceptions propagate to the caller of doWork.
        return Response(gateway.updateProductModsAvailability(parameters.id, parameters.available))
    }

    /**
     * Ids below 1 throw TornerelException on construction; the available flag is passed through
     * unchanged.
     */
    data class Param(val id: Int, val available: Boolean) {

        init {
            if (id < 1)
                throw TornerelException("Id can't be $id")
        }

    }
    data class Response(val message: TalleTraAvailability)
}

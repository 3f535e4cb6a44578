/*
 * Sends an out-of-stock flag for one product id to the ConfigSource gateway and wraps the returned
 * ProductAvailability in a Response.
 */
package net.tornerel.merchant.app.domain.core.products.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.product.catalog.ProductAvailability
import app.remoteconfig.source.ConfigSource
import net.tornerel.androidtoolbox.exception.TornerelException
import javax.inject.Inject

class UpdateProductAvailabilityUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: ConfigSource
): Interactor<UpdateProductAvailabilityUseCase.Response, UpdateProductAvailabilityUseCase.Param>(interactorHandler) {

    /**
     * Ids below 1 throw TornerelException at construction, so doWork never receives one.
     */
    data class Param @Throws(TornerelException::class) constructor(
        val id: Int,
        val outOfStock: Boolean
    ) {
        init {
            if (id < 1) throw TornerelException("Id can't be $id")
        }
    }

    override suspend fun doWork(params: Param): Response {

        // The outOfStock flag is passed through unchanged, not inverted into an availability
        // value. The gateway's result becomes Response.message.
        return gateway.updateProductAvailability(params.id, params.outOfStock)
            .let { Response(it) }

    }

    data class Response(
        val message: ProductAvailability
    )
}

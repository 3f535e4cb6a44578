/*
 * Fetches the modifiers of one product from the repository by product id and wraps them in a
 * Response. The id is checked when TalleTraParams is built, so doWork only forwards it.
 */
package net.tornerel.merchant.app.domain.core.talletra.domain

import app.talletra.domain.TalleTraRepository
import app.product.modifiers.TalleTra
import app.interactor.Interactor
import app.interactor.InteractorHandler
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException

class FetchTalleTraByIdUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: TalleTraRepository
): Interactor<FetchTalleTraByIdUseCase.Response, FetchTalleTraByIdUseCase.TalleTraParams>(interactorHandler) {

    override suspend fun doWork(parameters: TalleTraParams): Response {
        // Repository failures are not caught and surface from doWork.
        return Response(gateway.fetchProductMods(parameters.productId))
    }

    /**
     * Product ids below 1 throw TornerelException at construction, so the repository never receives
     * zero or negative ids.
     */
    class TalleTraParams(val productId: Int) {
        init {
            if (productId < 1)
                throw TornerelException("Invalid product id : $productId")
        }
    }

    data class Response(
        val productMods: List<TalleTra>
    )
}

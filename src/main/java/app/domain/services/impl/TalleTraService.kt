package app.domain.services.impl

import app.contracts.Retryable
import app.product.modifiers.TalleTra
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.talletra.domain.FetchTalleTraByIdUseCase
import net.tornerel.merchant.app.domain.core.talletra.domain.UpdateProductModifiersAvailabilityUseCase

class TalleTraService @Inject constructor(
    private val fetchTalleTraByIdUseCase: FetchTalleTraByIdUseCase,
    val updateTalleTraAvailabilityUseCase: UpdateProductModifiersAvailabilityUseCase
) : Retryable {
    /**
     * Each call runs the fetch use case afresh; productId goes in TalleTraParams and only
     * the productMods list is returned.
     */
    override suspend fun fetchTalleTra(productId: Int): List<TalleTra> {
        return fetchTalleTraByIdUseCase.execute(
            FetchTalleTraByIdUseCase.TalleTraParams(productId)
        ).productMods
    }
}

/*
 * Exposes the order and product subscription checks through the Refreshable contract. Each method
 * runs its use case with no input and returns the result field unchanged. No state is kept.
 */
package app.domain.services.impl

import app.contracts.Refreshable
import app.subscription.CheckSubscription
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.subscription.domain.CheckOrderSubscriptionUseCase
import net.tornerel.merchant.app.domain.core.subscription.domain.CheckProductSubscriptionUseCase

class SubscriptionService @Inject constructor(
    private val checkOrderSubscriptionUseCase: CheckOrderSubscriptionUseCase,
    private val checkProductSubscriptionUseCase: CheckProductSubscriptionUseCase
) : Refreshable {

    override suspend fun checkSubscriptionOrder(): CheckSubscription {
        // Unit is passed because the use case needs no parameters.
        return checkOrderSubscriptionUseCase.execute(Unit).result
    }

    override suspend fun checkSubscriptionProducts(): CheckSubscription {
        return checkProductSubscriptionUseCase.execute(Unit).result
    }
}

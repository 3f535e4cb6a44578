/*
 * Use case that asks the remote check repository for a subscription via checkSubscription and
 * wraps the CheckSubscription in a Response.
 */
package net.tornerel.merchant.app.domain.core.subscription.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.remote.port.RemoteCheckRepository
import app.subscription.CheckSubscription
import javax.inject.Inject

class CheckProductSubscriptionUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    private val gateway: RemoteCheckRepository
) : Interactor<CheckProductSubscriptionUseCase.Response, Unit>(interactorHandler) {

    /**
     * Takes no parameters, so the Interactor path and a direct call to run both give the same
     * result.
     */
    override suspend fun doWork(params: Unit): Response {
        return run()
    }

    suspend fun run(): Response {
        val result = gateway.checkSubscription()

        return Response(result = result)
    }

    data class Response(val result: CheckSubscription)
}

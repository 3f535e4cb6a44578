/*
 * Removes the stored device token when there is one: doWork reads it from DeviceTokenSource and,
 * only if present, passes it to removeToken.
 */
package net.tornerel.merchant.app.domain.core.devicetoken.domain

import app.device.source.DeviceTokenSource
import app.interactor.Interactor
import app.interactor.InteractorHandler
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

class RemoveDeviceTokenUseCase @Inject constructor(interactorHandler: InteractorHandler,
                                                   private var gateway: DeviceTokenSource)
    : Interactor<Unit, Unit>(interactorHandler) {

    override suspend fun doWork(params: Unit) {
        val token = try {
            gateway.getToken()
        } catch (e: TornerelDataNotAvailableException) {
            // A missing token means nothing to remove rather than an error; other exceptions still
            // propagate.
            null
        }

        token?.let { gateway.removeToken(it) }
    }
}

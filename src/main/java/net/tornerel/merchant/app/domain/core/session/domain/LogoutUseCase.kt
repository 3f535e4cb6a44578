/*
 * Logs the user out in a fixed order. It first asks DeviceTokenService to remove the device token,
 * then clears the session store, and then clears all tables of MerchantDatabase. Local state is
 * wiped whether or not the token removal fails with an HTTP request exception.
 */
package net.tornerel.merchant.app.domain.core.session.domain

import app.domain.SessionGatewayImpl
import app.domain.services.impl.DeviceTokenService
import app.interactor.Interactor
import app.interactor.InteractorHandler
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.merchant.app.domain.core.MerchantDatabase

class LogoutUseCase @Inject constructor(
    interactor: InteractorHandler,
    private val gateway: SessionGatewayImpl,
    private val deviceTokenService: DeviceTokenService
) : Interactor<Unit, Unit>(interactor) {
    override suspend fun doWork(params: Unit) {
        try {
            // Removing the token runs first. Any exception other than TornerelHttpRequestException
            // propagates and leaves the session store and database untouched.
            deviceTokenService.removeDeviceTokenUseCase.execute(Unit)
            // gateway is already declared as SessionGatewayImpl, so this cast always succeeds. It
            // gives access to sessionStore and context.
            val sessionGateway = gateway as SessionGatewayImpl
            sessionGateway.sessionStore.clear()
            // The database instance is looked up from the gateway's context and then has every
            // table cleared.
            MerchantDatabase.getInstance(sessionGateway.context).clearAllTables()
        } catch (e: TornerelHttpRequestException) {
            // the local session is cleared even when the device token could not be removed
            val sessionGateway = gateway as SessionGatewayImpl
            sessionGateway.sessionStore.clear()
            MerchantDatabase.getInstance(sessionGateway.context).clearAllTables()
        }
    }
}

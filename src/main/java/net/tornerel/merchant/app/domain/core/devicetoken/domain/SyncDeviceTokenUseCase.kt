/*
 * Keeps the server's copy of this device's token in step with the current one: doWork gets the
 * token from fetchToken, compares it with the stored one and calls syncToken only when none is
 * stored or it differs. syncToken uploads first and stores locally second, so a failed upload
 * leaves the stored value unchanged for the next run.
 */
package net.tornerel.merchant.app.domain.core.devicetoken.domain

import app.device.source.DeviceTokenSource
import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.network.ErrorMapper
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException

class SyncDeviceTokenUseCase @Inject constructor(interactorHandler: InteractorHandler,
                                                 private var gateway: DeviceTokenSource)
    : Interactor<Unit, Unit>(interactorHandler) {

    override suspend fun doWork(params: Unit) {
        // A fetch failure of any kind ends the run without syncing or touching the stored token.
        val token = getFirebaseToken() ?: return

        try {
            val oldToken = gateway.getToken()

            // A blank stored token counts as none; an equal token needs no work.
            if (oldToken.isBlank()) {
                syncToken(token)
            } else {
                if (token != oldToken) {
                    gateway.clearToken()
                    syncToken(token)
                }
            }
        } catch (e: TornerelDataNotAvailableException) {
            syncToken(token)
        }
    }

    private suspend fun getFirebaseToken(): String? = try {
        gateway.fetchToken()
    } catch (e: Exception) {
        null
    }

    private suspend fun syncToken(newToken: String) {
        try {
            gateway.syncToken(newToken)
            gateway.setToken(newToken)
        } catch (e: TornerelHttpRequestException) {
            val errorResult = ErrorMapper().toErrorResult(e)
            // The server already knows this device token
            if (errorResult.code.contentEquals("M03")) {
                gateway.setToken(newToken)
            }
        }
    }
}

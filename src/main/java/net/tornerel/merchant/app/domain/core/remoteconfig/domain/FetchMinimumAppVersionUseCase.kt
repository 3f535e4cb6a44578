/*
 * Fetches the minimum app version from MinimumAppVersionRepository and wraps it in a Response.
 * When the repository reports that no data is available, it falls back to version "0.0.0" instead
 * of failing. Any other exception propagates to the caller.
 */
package net.tornerel.merchant.app.domain.core.remoteconfig.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.remoteconfig.domain.MinimumAppVersionRepository
import app.version.VersionState
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

class FetchMinimumAppVersionUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    private val gateway: MinimumAppVersionRepository
) : Interactor<FetchMinimumAppVersionUseCase.Response, Unit>(interactorHandler) {

    data class Response(
        val minimumAppVersion: VersionState.Version
    )

    override suspend fun doWork(params: Unit): Response {
        val version =
            try {
                gateway.fetchMinimumAppVersion()
            } catch (e: TornerelDataNotAvailableException) {
                // ValidateAppVersionUseCase reads "0.0.0" as parts 0,0,0. No current version is
                // lower than that, so missing remote data never forces an update.
                VersionState.Version("0.0.0")
            }
        return Response(minimumAppVersion = version)
    }
}

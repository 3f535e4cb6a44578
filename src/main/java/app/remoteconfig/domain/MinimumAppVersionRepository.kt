/*
 * Domain port for loading the minimum app version; implementations may throw
 * TornerelDataNotAvailableException when no value is available.
 */
package app.remoteconfig.domain

import app.version.VersionState
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface MinimumAppVersionRepository {

    @Throws(TornerelDataNotAvailableException::class)
    suspend fun fetchMinimumAppVersion() : VersionState.Version

}

/*
 * Maps the remote model to VersionState.Version, turning a null minimum version into an empty
 * string.
 */
package app.remoteconfig.data.mapper

import app.remoteconfig.data.model.RemoteMinimumAppVersion
import app.version.VersionState

object MinimumAppVersionMapper {

    fun RemoteMinimumAppVersion.toDomain(): VersionState.Version {
        return VersionState.Version(minimumAppVersion.orEmpty())
    }
}

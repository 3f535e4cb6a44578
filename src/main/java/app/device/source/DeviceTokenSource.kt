/*
 * Contract for a device token, with suspending remove, fetch and sync operations and plain clear,
 * get and set.
 */
package app.device.source

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface DeviceTokenSource {

    suspend fun removeToken(token: String)

    /**
     * Unlike getToken, this may return null rather than throw.
     */
    suspend fun fetchToken(): String?

    suspend fun syncToken(token: String)

    fun clearToken()

    /**
     * Declared so Java callers must handle TornerelDataNotAvailableException from getToken.
     */
    @Throws(TornerelDataNotAvailableException::class)
    fun getToken(): String

    fun setToken(token: String)
}

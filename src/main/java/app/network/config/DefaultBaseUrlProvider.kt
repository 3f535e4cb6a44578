/*
 * Parses the stored BaseUrl string into an HttpUrl on every call; HttpUrl.get throws
 * IllegalArgumentException for a malformed URL.
 */
package app.network.config

import okhttp3.HttpUrl

class DefaultBaseUrlProvider(private val baseUrl: BaseUrl) : BaseUrlProvider {

    override fun get(): HttpUrl {
        return HttpUrl.get(baseUrl())
    }
}

/*
 * Pairs the base URL source with optional client settings; null settings leave Retrofit on its
 * default client.
 */
package app.network.config

class ServiceOption(
        val baseUrlProvider: BaseUrlProvider,
        val settings: ClientSettings?
)

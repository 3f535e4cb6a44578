/*
 * Holds a fixed base URL string, returned by invoking the instance like a function.
 */
package app.network.config

class BaseUrl(private val url: String) {
    operator fun invoke() = url
}

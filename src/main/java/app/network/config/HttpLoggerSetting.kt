/*
 * Configures HTTP logging: the level given to OkHttp's logging interceptor, plus the tag and
 * Logger that LogForwarder sends each line to; the level defaults to BODY.
 */
package app.network.config

import okhttp3.logging.HttpLoggingInterceptor

data class HttpLoggerSetting(
        val isEnabled: Boolean,
        val logger: Logger,
        val level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY,
        val tag: String = "acme"
) {
    interface Logger {
        fun log(tag: String, message: String)
    }
}

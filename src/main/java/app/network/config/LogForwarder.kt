/*
 * Bridges OkHttp's logging interceptor to the app's Logger, reading loggerSetting anew for each
 * message and dropping the message while it is null.
 */
package app.network.config

import okhttp3.logging.HttpLoggingInterceptor

class LogForwarder(private val settings: ClientSettings) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        settings.loggerSetting?.also {
            it.logger.log(it.tag, message)
        }
    }
}

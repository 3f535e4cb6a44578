/*
 * Mutable bundle of optional OkHttp options read by ClientBuilder: a raw-resource certificate, a
 * connect timeout, a logger setting and interceptors, where anything left null is not applied. The
 * Builder collects the same values fluently and hands them to the instance it builds.
 */
package app.network.config

import android.content.Context

import okhttp3.Interceptor

class ClientSettings(
    var certificate: Certificate? = null,
    var timeout: Timeout? = null,
    var loggerSetting: HttpLoggerSetting? = null,
    var interceptors: Set<Interceptor> = mutableSetOf()
) {
    class Builder {
        private var certificate: Certificate? = null
        private var timeout: Timeout? = null
        /**
         * build passes this same set object, so interceptors added to the Builder after build also
         * appear in the built settings.
         */
        private var interceptors: MutableSet<Interceptor> = mutableSetOf()
        private var loggerSetting: HttpLoggerSetting? = null

        fun addInterceptor(interceptor: Interceptor) = apply { interceptors.add(interceptor) }

        fun connectTimeOut(timeout: Timeout) = apply { this.timeout = timeout }

        fun httpLoggerSetting(setting: HttpLoggerSetting) = apply { loggerSetting = setting }

        fun certificate(certificate: Certificate) = apply { this.certificate = certificate }

        fun build(): ClientSettings {
            return ClientSettings(
                    certificate = certificate,
                    timeout = timeout,
                    loggerSetting = loggerSetting,
                    interceptors = interceptors
            )
        }
    }

    /**
     * certificate is a raw resource id opened through the context's resources; a null id makes
     * createService throw.
     */
    data class Certificate(val context: Context, val certificate: Int?)
}

/*
 * Builds a Retrofit service from a ServiceOption: the base URL comes from its provider, and when
 * client settings are present an OkHttpClient is assembled from them with optional
 * bundled-certificate trust, a pool that keeps no idle connections, retries, interceptors, a
 * connect timeout and logging. Converter and call-adapter factories must be registered through the
 * fluent add methods before createService, since each call reads the sets as they stand then. Each
 * createService call builds a fresh Retrofit and, with settings, a fresh OkHttpClient, while the
 * two holder instances are created once and kept.
 */
package app.network.config

import java.io.IOException
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class ClientBuilder(private val option: ServiceOption) {

    /**
     * Sets drop a factory instance added twice and keep insertion order, which is the order
     * Retrofit later consults them in.
     */
    private val converterFactories = mutableSetOf<Converter.Factory>()

    private val callAdapterFactories = mutableSetOf<CallAdapter.Factory>()

    fun addCallAdapterFactory(converter: CallAdapter.Factory): ClientBuilder {
        callAdapterFactories.add(converter)
        return this
    }

    fun addConverterFactory(converter: Converter.Factory): ClientBuilder {
        converterFactories.add(converter)
        return this
    }

    fun <T : Any> createService(serviceClass: Class<T>): T {
        val builder = Retrofit.Builder()

        option.baseUrlProvider.get().also { baseUrl ->
            builder.baseUrl(baseUrl)
        }

        // With null settings no client is set, so Retrofit falls back to its own default
        // OkHttpClient.
        option.settings?.also { settings ->

            val certificate = settings.certificate

            val okHttpBuilder = OkHttpClient.Builder()

            // without a bundled certificate the platform's default trust is kept
            if (certificate != null) {
                // The certificate id is dereferenced with !!, so a Certificate built with a null
                // id throws here.
                val certificateInputStream =
                    certificate.context.resources.openRawResource(certificate.certificate!!)

                if (CurrentSessionHolder.instance == null) {
                    CurrentSessionHolder.instance = CurrentSessionHolder()
                }
                CurrentSessionHolder.instance!!.apply {
                    val certificateFactory = CertificateFactory.getInstance("X.509")

                    @Suppress("UNCHECKED_CAST")
                    val certificates = certificateFactory.generateCertificates(certificateInputStream) as Collection<Certificate>

                    // A raw resource holding no certificates fails with IllegalArgumentException
                    // before any key store is built.
                    require(certificates.isNotEmpty()) { "expected non-empty set of trusted certificates" }

                    // Put the certificates a key store.
                    val password = "password".toCharArray() // Any password will work.
                    // Loading with a null stream creates an empty key store; an IOException is
                    // rethrown as AssertionError.
                    val keyStore: KeyStore = try {
                        KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                            load(null, password)
                        }
                    } catch (e: IOException) {
                        throw AssertionError(e)
                    }
                    // Aliases run 0, 1, 2 and so on, one per certificate, so no entry overwrites
                    // another.
                    var index = 0
                    for (certificate in certificates) {
                        val certificateAlias = index++.toString()
                        keyStore.setCertificateEntry(certificateAlias, certificate)
                    }

                    // Use it to build an X509 trust manager.
                    val keyManagerFactory =
                        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                    keyManagerFactory.init(keyStore, password)
                    val trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    // A trust manager factory initialised from this key store trusts only the
                    // certificates stored above, not the platform's defaults.
                    trustManagerFactory.init(keyStore)
                    val trustManagers = trustManagerFactory.trustManagers
                    // Exactly one X509TrustManager is expected; any other result stops client
                    // creation with IllegalStateException.
                    if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                        throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
                    }
                    val trustManager = trustManagers[0] as X509TrustManager

                    if (ConfigHolder.instance == null) {
                        ConfigHolder.instance = ConfigHolder()
                    }

                    // Create an ssl socket factory with the certificate's trust manager
                    ConfigHolder.instance!!.apply {
                        val sslContext = SSLContext.getInstance("TLS")
                        // No key managers are given, so the TLS context presents no client
                        // certificate and only the bundled trust manager decides which servers are
                        // accepted.
                        sslContext.init(null, arrayOf(trustManager), null)
                        val sslSocketFactory = sslContext.socketFactory

                        okHttpBuilder.sslSocketFactory(sslSocketFactory, trustManager)
                    }
                }
            }

            // Zero idle connections are kept and keep-alive is one nanosecond, so idle connections
            // are not reused between requests.
            okHttpBuilder.connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))

            okHttpBuilder.retryOnConnectionFailure(true)

            // Interceptors are added in set order ahead of the logger, so the logger runs last
            // among them and sees requests after earlier interceptors changed them.
            settings.interceptors.forEach { interceptor ->
                okHttpBuilder.addInterceptor(interceptor)
            }



            // timeout
            settings.timeout?.also { timeout ->
                okHttpBuilder.connectTimeout(timeout.duration, timeout.unit)
            }

            // logger
            settings.loggerSetting?.also { setting ->
                val logger = HttpLoggingInterceptor(LogForwarder(settings)).apply {
                    // The level is fixed when the client is built, while LogForwarder looks up the
                    // tag and logger again for every message.
                    setLevel(setting.level)
                }
                okHttpBuilder.addInterceptor(logger)
            }
            // The OkHttpClient is built and attached only when settings exist.
            builder.client(okHttpBuilder.build())
        }
        converterFactories.forEach {
            builder.addConverterFactory(it)
        }
        callAdapterFactories.forEach {
            builder.addCallAdapterFactory(it)
        }
        val retrofit = builder.build()

        // Retrofit returns an implementation of the service interface whose Call<Result<X>>
        // methods go through ResultCallAdapterFactory when it was registered.
        return retrofit.create(serviceClass)
    }
}

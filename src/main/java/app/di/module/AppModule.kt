/*
 * Dagger providers for app-wide objects: the application Context, preferences, error handling,
 * coroutine scope, Firebase messaging, and the two HTTP stacks used for image loading and service
 * calls. Both HTTP stacks attach an AuthInterceptor built from the Context, and add a Chucker
 * interceptor only when ChuckerConfig enables it. The service stack also gets the shared connect
 * timeout, the logger from provideHttpLoggerSetting, and a certificate when BuildInfo reports the
 * production flavor. Providers without @Singleton run again on every injection, so each of those
 * injections gets a new value.
 */
package app.di.module

import android.app.Application
import android.content.Context
import app.network.AuthInterceptor
import app.network.ErrorMapper
import app.network.NetworkErrorHandler
import app.chucker.ChuckerConfig
import app.build.info.AppBuildInfo
import app.scope.CoroutineScopeHolder
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import net.tornerel.androidtoolbox.settings.KryptoType
import net.tornerel.merchant.R
import net.tornerel.merchant.toolbox.app.AppFlavor
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import app.dialog.callback.RequestCallback
import app.image.loader.PicassoImageLoader
import app.interactor.InteractorHandler
import app.krypto.KryptoPrefs
import app.network.config.BaseUrl
import app.network.config.ClientSettings
import app.network.config.HttpLoggerSetting
import app.network.config.ServiceOption
import app.network.config.DefaultBaseUrlProvider
import app.network.config.Timeout

@Module
abstract class AppModule {

    @Module
    companion object AppProviders {

        /**
         * Connect timeout shared by the service client: one minute, applied in
         * provideServiceOption.
         */
        private val connectTimeout = Timeout(TimeUnit.MINUTES, 1L)

        @Singleton
        @Provides
        fun provideApplicationContext(app: Application): Context {
            // Scoped as a singleton, so every Context injected from this graph is the application
            // context rather than an Activity that could be destroyed.
            return app.applicationContext
        }

        @Provides
        fun provideKryptoPrefs(context: Context): KryptoPrefs {
            // Sets up the shared preferences store with no encryption before reading its instance;
            // this runs on each injection because the provider is unscoped.
            KryptoPrefs.init(context, KryptoType.NO_CRYPT)
            return KryptoPrefs.getInstance()
        }

        @Provides
        fun provideInteractorHandler(handler: NetworkErrorHandler): InteractorHandler {
            // Exposes the injected NetworkErrorHandler through its InteractorHandler interface, so
            // callers get IO dispatching and Crashlytics logging.
            return handler
        }

        @Provides
        fun provideCoroutineScope(): CoroutineScopeHolder {
            return CoroutineScopeHolder()
        }

        @Provides
        fun provideErrorMapper(): ErrorMapper {
            return ErrorMapper()
        }

        @Singleton
        @Provides
        fun provideRequestCallback(context: Context, chucker: ChuckerConfig): RequestCallback {

            val builder = PicassoImageLoader.LoaderBuilder(context)
                .setLoggingEnabled(false)
                .addInterceptor(AuthInterceptor(context))
                .setCacheSize(Int.MAX_VALUE)
                .setIgnoreSslError(false)

            // Chucker is added after the auth interceptor, and only when it is enabled.
            if (chucker.isChuckerEnabled()) {
                builder.addInterceptor(
                    chucker.createInterceptor(context)
                )
            }
            return builder.build()
        }

        @Singleton
        @Provides
        fun provideServiceOption(
            context: Context,
            chucker: ChuckerConfig,
            info: AppBuildInfo,
            logger: HttpLoggerSetting
        ): ServiceOption {

            val settingBuilder = ClientSettings.Builder().apply {
                addInterceptor(AuthInterceptor(context))
                connectTimeOut(connectTimeout)
                httpLoggerSetting(logger)
                //and chucker
                if (chucker.isChuckerEnabled()) {
                    addInterceptor(
                        chucker.createInterceptor(context)
                    )
                }

                // apply cert in production
                if(info.getFlavor() == AppFlavor.PRODUCTION){
                    // With the BuildInfo provided below, whose flavor is fixed, this branch is
                    // taken and the raw certificate resource is attached.
                    certificate(ClientSettings.Certificate(context, R.raw.secure))
                }
            }.build()
            // provide to service; the system property merchant.baseUrl points it elsewhere
            val baseUrl = BaseUrl(System.getProperty("merchant.baseUrl", "https://api.service.example/"))
            val provider = DefaultBaseUrlProvider(baseUrl)

            return ServiceOption(provider, settingBuilder)
        }

        @Provides
        fun provideHttpLoggerSetting(): HttpLoggerSetting {
            // Logging level is BASIC, and the messages reach Timber through HttpLogger below.
            return HttpLoggerSetting(
                false,
                logger = HttpLogger(),
                level = HttpLoggingInterceptor.Level.BASIC
            )
        }

        @Provides
        fun provideAppBuildInfo(context: Context): AppBuildInfo {
            return BuildInfo(context)
        }

        @Provides
        fun provideFirebaseMessaging(): FirebaseMessaging {
            // Locks on the FirebaseMessaging class object so concurrent injections call
            // getInstance one at a time.
            return synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance()
            }
        }

        /**
         * Forwards HTTP log lines to Timber at debug level, but only lines containing POST, GET,
         * PATCH or DELETE; a line containing several of these words is logged once per word.
         */
        class HttpLogger : HttpLoggerSetting.Logger {
            override fun log(tag: String, message: String) {
                Timber.tag("http-calls")
                listOf("POST", "GET", "PATCH", "DELETE").forEach {
                    if (message.contains(it)) {
                        Timber.d("%s %s", tag, message)
                    }
                }
            }

        }

        class BuildInfo(
            context: Context
        ) : AppBuildInfo {

            override fun getVersion(): String = "1.0.6"

            /**
             * The flavor string is a constant, so this always returns PRODUCTION; the other
             * branches and the exception apply only if that constant changes.
             */
            override fun getFlavor(): AppFlavor {
                val value = "production"
                return when (value.lowercase()) {
                    "dev" -> AppFlavor.DEV
                    "staging" -> AppFlavor.STAGING
                    "review" -> AppFlavor.REVIEW
                    "production" -> AppFlavor.PRODUCTION
                    else -> {
                        throw IllegalArgumentException("Flavor not yet supported")
                    }
                }
            }
        }
    }
}

/*
 * Decides whether the Chucker HTTP inspector is active and, when it is, builds the OkHttp
 * interceptor that records traffic. Callers must check isChuckerEnabled before calling
 * createInterceptor, because createInterceptor fails its check otherwise.
 */
package app.chucker

import android.content.Context
import app.build.info.AppBuildInfo
import app.krypto.KryptoPrefs
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import javax.inject.Inject
import net.tornerel.merchant.toolbox.app.AppFlavor

class ChuckerConfig @Inject constructor(
    private val settings: KryptoPrefs,
    private val appBuildInformation: AppBuildInfo
) {
    companion object {

        /**
         * Maximum body length, in bytes, that the interceptor stores for each request or response,
         * which is about 244 KiB.
         */
        private const val MAX_BODY_SIZE = 250000L

        private const val KEY_CHUCKER_ENABLED = "key_chucker_enabled"
    }

    fun createInterceptor(context: Context): ChuckerInterceptor {
        // Throws IllegalStateException when Chucker is disabled.
        check(isChuckerEnabled()) { "Do not call this method if chucker is not enabled" }
        // The collector keeps captured transactions for one hour, and the true argument turns on
        // its notification.
        val storageManager = ChuckerCollector(context,
            true,
            RetentionManager.Period.ONE_HOUR)

        return ChuckerInterceptor(context,
            storageManager,
            MAX_BODY_SIZE,
            setOf("Auth-Token", "X-MERCHANT-TOKEN"),
            true)
    }

    fun isChuckerEnabled(): Boolean {
        // REVIEW builds always enable Chucker, whatever the stored preference says.
        if (appBuildInformation.getFlavor() == AppFlavor.REVIEW) {
            return true
        }

        // In other builds the stored flag decides, and a missing key reads as false.
        return settings.getBoolean(key = KEY_CHUCKER_ENABLED, defaultValue = false)
    }
}

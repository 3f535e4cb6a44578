/*
 * Manages the push token: it fetches the token from Firebase Messaging, stores and clears it in
 * KryptoPrefs under one fixed key, and registers or unregisters it with the server. Local storage
 * and remote sync are separate steps, so setToken only saves the token and a caller must call
 * syncToken for the server to learn it. Retrofit services are built lazily per call flag and
 * cached in the inherited tags map, which gives add and remove their own instances.
 */
package app.devicetoken.data

import app.device.source.DeviceTokenSource
import app.device.token.RemoteDeviceToken
import app.krypto.KryptoPrefs
import app.network.call.RequestTags
import app.network.call.ResultCallAdapterFactory
import app.network.call.unwrap
import app.network.config.ClientBuilder
import app.network.config.ServiceOption
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
open class DeviceTokenRepository @Inject constructor(
    private val option: ServiceOption,
    private val settings: KryptoPrefs,
    private val firebaseMessaging: FirebaseMessaging
) : RequestTags(), DeviceTokenSource {

    /**
     * Overwrites any earlier stored token without checking its format. If a blank token is stored
     * here, getToken will then throw.
     */
    override fun setToken(token: String) {
        settings.putString(KEY_FIREBASE_TOKEN, token)
    }

    /**
     * Bridges the Firebase task callback to a suspend call. A failed task and a null or blank
     * token both resume with TornerelDataNotAvailableException.
     */
    override suspend fun fetchToken(): String = suspendCancellableCoroutine { continuation ->
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val firebaseToken = task.result
                if (!firebaseToken.isNullOrBlank()) {
                    continuation.resume(firebaseToken)
                } else {
                    continuation.resumeWithException(TornerelDataNotAvailableException(
                        "Firebase token not found."))
                }
            } else {
                continuation.resumeWithException(TornerelDataNotAvailableException(
                    "Firebase token not found."))
            }
        }
    }

    override fun clearToken() {
        settings.remove(KEY_FIREBASE_TOKEN)
    }

    @Throws(TornerelDataNotAvailableException::class)
    override fun getToken(): String {
        // The empty default means that a missing key and a stored blank token end in the same
        // exception.
        val firebaseToken = settings.getString(KEY_FIREBASE_TOKEN, "")
        if (firebaseToken.isNullOrBlank()) {
            throw TornerelDataNotAvailableException(
                "Firebase token not found"
            )
        }
        return firebaseToken
    }

    /**
     * Both remote calls wrap the token in RemoteDeviceToken and await the Result through unwrap.
     * Neither touches local storage, so the stored token and the server's state can differ.
     */
    override suspend fun removeToken(token: String) {
        getService(REMOVE_DEVICE_TOKEN).removeDeviceToken(
            RemoteDeviceToken(token = token)).unwrap()
    }

    override suspend fun syncToken(token: String) {
        getService(SEND_DEVICE_TOKEN).sendDeviceToken(RemoteDeviceToken(
            token = token)).unwrap()
    }

    // Builds the service once per call flag and keeps it in tags for later calls
    private fun getService(callFlag: String) : DeviceTokenService
        = if (!tags.containsKey(callFlag)) {
            ClientBuilder(option = option).apply {
                addCallAdapterFactory(ResultCallAdapterFactory())
                addConverterFactory(GsonConverterFactory.create())
            }.createService(DeviceTokenService::class.java).also { service ->
                tags[callFlag] = service
            }
        } else {
            // An existing key that holds a null value is treated as an error instead of being
            // rebuilt.
            if (tags[callFlag] == null) throw IllegalStateException("Oops, service is null")
            tags[callFlag] as DeviceTokenService
        }

    companion object {
        /**
         * Preference key for the saved token. Changing it would leave tokens saved under the old
         * key unreadable by getToken.
         */
        private const val KEY_FIREBASE_TOKEN : String = "key-firebase-token"
        /**
         * Separate flags give remove and send their own cached service, even though both are built
         * the same way.
         */
        private const val REMOVE_DEVICE_TOKEN : String = "remove_device_token"
        private const val SEND_DEVICE_TOKEN : String = "send_device_token"
    }
}

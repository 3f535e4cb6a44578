/*
 * Supplies the interactor layer with the IO dispatcher and an error logger that reports failures
 * to Crashlytics and rethrows them, rewording network failures into user-facing messages. Both
 * properties are getters with bodies, so each read builds a new provider or logger.
 */
package app.network

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import app.interactor.InteractorHandler
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/** Responsible for repository network call behaviour. **/
class NetworkErrorHandler @Inject constructor() : InteractorHandler {

    override val errorLogger: InteractorHandler.ErrorLogger get() {
        return ServiceFailureHandler()
    }

    override val dispatcherProvider: InteractorHandler.DispatcherProvider get() {
        return IoDispatcherProvider()
    }

    class IoDispatcherProvider : InteractorHandler.DispatcherProvider {
        override val context: CoroutineContext get() {
            return Dispatchers.IO
        }
    }

    /**
     * log never returns normally: it records the error and then throws, so callers receive the
     * exception rather than a return value.
     */
    internal class ServiceFailureHandler : InteractorHandler.ErrorLogger {
        override suspend fun log(tag: String, throwable: Exception): Exception {
            val isFailure = throwable is TornerelServiceFailureException

            // For a service failure the wrapped cause is recorded, not the wrapper itself.
            if (isFailure) {
                FirebaseCrashlytics.getInstance().recordException(
                    (throwable as TornerelServiceFailureException).error
                )
            } else {
                FirebaseCrashlytics.getInstance().recordException(
                    throwable
                )
            }

            throw when {
                isFailure -> {
                    val customError = throwable as TornerelServiceFailureException
                    // The fallback text names the wrapped cause; for example, an
                    // IllegalStateException gives 'Something went wrong.' followed by a newline
                    // and 'IllegalStateException.'
                    var errorMsg = "Something went wrong. \n${customError.error::class.java.simpleName}."
                    // Offline and connection errors map to fixed messages, and all three
                    // timeout-style types share one message.
                    errorMsg = when (customError.error) {
                        is UnknownHostException -> "Looks like you're offline. Please check connection and try again."
                        is ConnectException -> "Failed to connect. Please check connection and try again."
                        is SocketTimeoutException,
                        is SocketException,
                        is TimeoutException -> "Connection timeout. Please check your connection and try again."
                        else -> errorMsg
                    }
                    // The rethrown failure keeps the original cause and carries the caller's tag
                    // along with the reworded message.
                    TornerelServiceFailureException(
                        message = errorMsg,
                        error = customError.error,
                        tag = tag
                    )
                }
                else -> throwable
            }
        }
    }
}

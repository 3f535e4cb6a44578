package app.error

import app.network.ErrorMapper
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException

/**
 * The text a screen shows for a failure: the server's message for an HTTP error, else the
 * exception's own message.
 */
fun Throwable.errorMessage(): String = when (this) {
    is TornerelHttpRequestException -> ErrorMapper().toErrorResult(this).message
    else -> message ?: javaClass.simpleName
}

package app.network.call

import net.tornerel.androidtoolbox.exception.TornerelException

/**
 * Outcome of a call: either the parsed body or a TornerelException.
 */
sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Failed(val exception: TornerelException) : Result<Nothing>()
}

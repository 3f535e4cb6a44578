/*
 * Stand-in for the exception types of net.tornerel.androidtoolbox, an outside library that no
 * registry serves: only the members the app calls, written from its callers.
 */
package net.tornerel.androidtoolbox.exception

open class TornerelException(message: String?) : Exception(message)

/** A non-2xx answer; message is the whole error body. */
class TornerelHttpRequestException(val statusCode: Int, message: String?, val url: String) :
    TornerelException(message)

/** The call could not be made (I/O); error is the cause. */
class TornerelServiceFailureException(message: String?, val error: Throwable, val tag: String) :
    TornerelException(message)

class TornerelUnknownFailureException(val error: Throwable, val url: String) :
    TornerelException(error.message ?: error.javaClass.simpleName)

class TornerelDataNotAvailableException(message: String?) : TornerelException(message)

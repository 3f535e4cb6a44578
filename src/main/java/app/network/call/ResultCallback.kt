/*
 * Translates the wrapped call's outcome into a Result and delivers it through the caller's
 * onResponse, wrapped in a successful Response; the caller's onFailure is never called here.
 * Transport errors, statuses outside 200..299 and 2xx replies without a body all become
 * Result.Failed, each carrying the request URL.
 */
package app.network.call

import java.io.IOException

import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.androidtoolbox.exception.TornerelUnknownFailureException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCallback<T : Any>(
    private val call: ResultCall<T>,
    private val callback: Callback<Result<T>>
) :
    Callback<T> {

    /**
     * An IOException becomes a service failure whose message falls back to the exception's class
     * name when it has none; anything else, including the IllegalStateException raised below for
     * an empty body, becomes an unknown failure.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        val url = call.request().url().toString()
        val error = when (t) {
            is IOException -> TornerelServiceFailureException(
                t.message ?: t.javaClass.simpleName,
                t,
                url
            )
            else -> TornerelUnknownFailureException(t, url)
        }
        val result: Result<T> = Result.Failed(error)

        val mainResponse = Response.success(result)
        callback.onResponse(this.call, mainResponse)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val url = call.request().url().toString()

        val rawResponse = response.raw()
        val code = rawResponse.code()

        // For a 404 whose status text is Not Found and whose error body is a JSON error, the
        // message ends up as that body text; with no status text and no error body it stays No
        // message.
        val result = if (code !in 200..299) {
            var message = if (rawResponse.message().isNullOrEmpty()) "No message" else rawResponse.message()

            // getting the error message
            response.errorBody()?.string()?.also {
                // Any error body replaces the status text, even an empty one.
                message = it
            }

            val error = TornerelHttpRequestException(code, message, url)
            Result.Failed(error)
        } else {
            // A 2xx with no body, such as 204, has nothing to parse and fails like a transport error.
            val body = response.body() ?: return onFailure(call, IllegalStateException("HTTP $code with no body"))
            Result.Success(body)
        }
        // The ResultCall is reported rather than the raw proxy, so the caller sees the call it
        // enqueued.
        callback.onResponse(this.call, Response.success(result))
    }

}

/*
 * Wraps a Retrofit Call of one body type and presents it as a Call of another, forwarding cancel,
 * request, state and timeout queries straight to the wrapped proxy. Only asynchronous use works:
 * execute throws, and enqueue hands the proxy a ResultCallback that turns each proxy outcome into
 * the outer type.
 */
package app.network.call

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CallDelegate<In : Any, Out : Any>(protected val proxy: Call<In>) : Call<Out> {
    override fun execute(): Response<Out> = throw UnsupportedOperationException()

    override fun cancel() {
        proxy.cancel()
    }

    /**
     * Cloning clones the proxy and wraps it in a fresh ResultCall, so the copy can be enqueued
     * independently of this call.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun clone(): Call<Out> = ResultCall(proxy.clone()) as Call<Out>

    override fun request(): Request = proxy.request()

    override fun isExecuted(): Boolean {
        return proxy.isExecuted
    }

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun timeout(): Timeout = proxy.timeout()

    @Suppress("UNCHECKED_CAST")
    final override fun enqueue(callback: Callback<Out>) {
        proxy.enqueue(
            ResultCallback(
                this as ResultCall<In>,
                callback as Callback<Result<In>>
            )
        )
    }
}

/*
 * Retrofit call adapter that reports the inner body type for conversion and wraps each created
 * call in a ResultCall.
 */
package app.network.call

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class ResultAdapter(private val responseType: Type) : CallAdapter<Type, Call<*>> {
    override fun responseType() = responseType
    override fun adapt(call: Call<Type>): Call<*> = ResultCall(call)
}

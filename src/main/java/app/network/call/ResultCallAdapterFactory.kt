/*
 * Selects the Result adapter only for service methods declared to return Call<Result<X>>, handing
 * X to Retrofit as the body type to convert; any other return type gets null, so Retrofit goes on
 * to its other factories.
 */
package app.network.call

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        // For Call<Result<User>>, upperBound is Result<User> and resultType below becomes User.
        val upperBound = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(upperBound) != Result::class.java) return null
        val resultType = getParameterUpperBound(0, upperBound as ParameterizedType)
        return ResultAdapter(resultType)
    }
}

/*
 * OkHttp interceptor that reads the stored user's token from the merchant database on every
 * request and sends it as the X-MERCHANT-TOKEN header.
 */
package app.network

import android.content.Context
import android.os.Build
import net.tornerel.merchant.app.domain.core.MerchantDatabase
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class AuthInterceptor @Inject constructor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val dao = MerchantDatabase.getInstance(context).dao()
        dao.get()?.token?.let { token ->
            builder.addHeader("X-MERCHANT-TOKEN", token)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1
                && request.method() == "PATCH"
            ) {
                // Older devices also send the method as an override header.
                builder.addHeader("X-HTTP-Method-Override", "PATCH")
            }
        }.run {
            // run is chained with a plain dot, so this block also runs when there is no user or
            // token, and the request proceeds without headers.
            builder.method(request.method(), request.body())
            return chain.proceed(builder.build())
        }
    }
}

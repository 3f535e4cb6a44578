/*
 * Declares two Retrofit GETs on the merchant subscription check API, one for the app and one for
 * app products, each returning Result.
 */
package app.inject.factory.i

import app.network.call.Result
import app.remote.check.RemoteCheckSubscription
import retrofit2.http.GET

interface SubscriptionEndpoint {

    @GET("api/merchant/v1/subscriptions/check/merchant_app")
    suspend fun checkMerchantApp() : Result<RemoteCheckSubscription>

    @GET("api/merchant/v1/subscriptions/check/merchant_app_products")
    suspend fun checkMerchantAppProducts() : Result<RemoteCheckSubscription>
}

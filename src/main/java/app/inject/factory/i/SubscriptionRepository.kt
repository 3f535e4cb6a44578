/*
 * Checks the merchant's subscription over HTTP in two ways, for the app and for app products, and
 * wraps the response's result field in CheckSubscription. Each method builds its own
 * SubscriptionEndpoint on first use, with a Result call adapter and a Gson converter that uses
 * CheckSubscriptionDeserializer with serializeNulls. Each method caches its service in the
 * inherited tags map under its own key. The two cached services are separate instances of the same
 * interface, and each is only used for its own endpoint.
 */
package app.inject.factory.i

import app.network.call.RequestTags
import app.network.call.ResultCallAdapterFactory
import app.network.config.ClientBuilder
import app.network.config.ServiceOption
import app.remote.check.RemoteCheckSubscription
import app.remote.port.RemoteCheckRepository
import app.subscription.CheckSubscription
import app.network.call.unwrap
import com.google.gson.GsonBuilder
import net.tornerel.merchant.app.domain.core.subscription.data.converter.CheckSubscriptionDeserializer
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubscriptionRepositoryImpl @Inject constructor(
        private val options: ServiceOption
) : RequestTags(), RemoteCheckRepository {


    /**
     * Calls the merchant_app check through the service cached under check_order_subscription.
     */
    override suspend fun fetchSubscription(): CheckSubscription {

        val service : SubscriptionEndpoint

        // A missing key means this method has not run yet, so the client is built and stored here.
        if (!tags.containsKey("check_order_subscription")) {
            val clientBuilder = ClientBuilder(options)
            clientBuilder.addCallAdapterFactory(ResultCallAdapterFactory())
            val gsonConverterBuilder = GsonBuilder()
            gsonConverterBuilder.serializeNulls()
            gsonConverterBuilder.registerTypeAdapter(RemoteCheckSubscription::class.java, CheckSubscriptionDeserializer())
            clientBuilder.addConverterFactory(GsonConverterFactory.create(gsonConverterBuilder.create()))

            service = clientBuilder.createService(SubscriptionEndpoint::class.java)
            tags.put("check_order_subscription", service)
        } else {
            // A null entry under the key throws IllegalStateException instead of sending a
            // request.
            service = tags["check_order_subscription"] as SubscriptionEndpoint?
                    ?: throw IllegalStateException("Oops, service is null")
        }

        return CheckSubscription(service.checkMerchantApp().unwrap().result)
    }


    /**
     * Works like fetchSubscription but calls the products endpoint, and uses a different cache
     * key, so it never reuses that method's service.
     */
    override suspend fun checkSubscription(): CheckSubscription {

        val service : SubscriptionEndpoint

        if (!tags.containsKey("check_product_subscription")) {
            val clientBuilder = ClientBuilder(options)
            clientBuilder.addCallAdapterFactory(ResultCallAdapterFactory())
            val gsonConverterBuilder = GsonBuilder()
            gsonConverterBuilder.serializeNulls()
            gsonConverterBuilder.registerTypeAdapter(RemoteCheckSubscription::class.java, CheckSubscriptionDeserializer())
            clientBuilder.addConverterFactory(GsonConverterFactory.create(gsonConverterBuilder.create()))

            service = clientBuilder.createService(SubscriptionEndpoint::class.java)
            tags.put("check_product_subscription", service)
        } else {
            service = tags["check_product_subscription"] as SubscriptionEndpoint?
                    ?: throw IllegalStateException("Oops, service is null")
        }

        // Only the result field of the decoded response goes into CheckSubscription.
        return CheckSubscription(service.checkMerchantAppProducts().unwrap().result)
    }
}

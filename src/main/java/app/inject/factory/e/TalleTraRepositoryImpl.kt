/*
 * Fetches a product's modifier groups and sets a product option's availability through a Retrofit
 * service, then maps the remote JSON models into TalleTra domain objects. Each method builds its
 * own TalleTraServiceEndpoint on first use, with its own converter setup, and stores it in the
 * inherited tags map under its own key so later calls reuse it. The fetch path registers
 * TalleTraDeserializer for the modifier list type, while the update path uses a plain Gson
 * converter. Both responses pass through unwrap before mapping.
 */
package app.inject.factory.e

import app.network.call.RequestTags
import app.network.call.ResultCallAdapterFactory
import app.network.config.ClientBuilder
import app.network.config.ServiceOption
import app.product.modifiers.TalleTra
import app.product.modifiers.TalleTraAvailability
import app.talletra.data.remote.RemoteTalleTra
import app.talletra.domain.TalleTraRepository
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.network.call.unwrap
import net.tornerel.merchant.app.domain.core.talletra.data.converter.TalleTraDeserializer
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope gives callers one shared instance, so the services cached in tags are built once
 * rather than once per injection.
 */
@Singleton
class TalleTraRepositoryImpl @Inject constructor(
    private val option: ServiceOption
) : RequestTags(), TalleTraRepository {

    /**
     * The subclass keeps the List<RemoteTalleTra> type argument at runtime, so the
     * deserializer applies to exactly that list type.
     */
    private class TalleTraListType : TypeToken<List<@JvmSuppressWildcards RemoteTalleTra>>()

    override suspend fun updateProductModsAvailability(
        id: Int,
        available: Boolean
    ): TalleTraAvailability {
        val callAdapterFactory = ResultCallAdapterFactory()
        // Build the service on first use and cache it under its tag
        val service = if (!tags.containsKey("update_product_mods_availability")) {
            val clientBuilder =
                ClientBuilder(option).apply {
                    addCallAdapterFactory(callAdapterFactory)
                    addConverterFactory(GsonConverterFactory.create())
                }
            clientBuilder.createService(TalleTraServiceEndpoint::class.java).also {
                tags["update_product_mods_availability"] = it
            }
        } else {
            // A key that is present but holds null is treated as an error, not rebuilt.
            if (tags["update_product_mods_availability"] != null) {
                tags["update_product_mods_availability"] as TalleTraServiceEndpoint
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }

        val availabilityReq = service.updateProductModsAvailability(id, available)
        /**
         * unwrap takes the body out of the Result, and the message, which may be null, is passed
         * on unchanged.
         */
        val remoteAvailability = availabilityReq.unwrap()
        return TalleTraAvailability(remoteAvailability.message)
    }

    override suspend fun fetchProductMods(id: Int): List<TalleTra> {
        val callAdapterFactory = ResultCallAdapterFactory()
        // Build the service on first use and cache it under its tag
        val service = if (!tags.containsKey("fetch_product_mods")) {
            val clientBuilder =
                ClientBuilder(option).apply {
                    addCallAdapterFactory(callAdapterFactory)
                    // serializeNulls only affects how Gson writes JSON, while the registered
                    // adapter decides how a List<RemoteTalleTra> response body is read.
                    addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .serializeNulls()
                                .registerTypeAdapter(
                                    TalleTraListType().type,
                                    TalleTraDeserializer()
                                )
                                .create()
                        )
                    )
                }
            clientBuilder.createService(TalleTraServiceEndpoint::class.java).also {
                tags["fetch_product_mods"] = it
            }
        } else {
            if (tags["fetch_product_mods"] != null) {
                tags["fetch_product_mods"] as TalleTraServiceEndpoint
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }

        val result = service.fetchProductMods(id)
        // Each remote modifier becomes a TalleTra with its options copied field by field. A null
        // code becomes an empty string through orEmpty, and productAvailable stays nullable.
        return result.unwrap().map { modifier ->
            TalleTra(
                id = modifier.id,
                name = modifier.name,
                seq = modifier.seq,
                options = modifier.options.map { option ->
                    TalleTra.Option(
                        id = option.optionId,
                        name = option.optionName,
                        price = option.price,
                        seq = option.sequence,
                        productAvailable = option.productAvailable,
                        available = option.available,
                        availabilityVerdict = option.availabilityVerdict,
                        code = option.code.orEmpty()
                    )
                }
            )
        }
    }
}

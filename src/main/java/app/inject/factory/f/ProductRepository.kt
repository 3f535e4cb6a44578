/*
 * Fetches the product list and updates one product's stock flag over HTTP, converting the remote
 * Gson models into catalog types. Each method finds its Retrofit service in the inherited tags map
 * under its own key, builds and stores it on first use, then calls the endpoint, unwraps the
 * result and maps the fields. Fetch and update use separate service instances with different Gson
 * setups.
 */
package app.inject.factory.f

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.merchant.app.domain.core.products.data.converter.ProductsDeserializer
import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteCountedProducts
import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteProductAvailability
import app.remoteconfig.source.ConfigSource
import app.product.catalog.CountedProducts
import app.product.catalog.Product
import app.product.catalog.ProductAvailability
import app.product.catalog.ProductCount
import app.network.call.RequestTags
import app.network.call.ResultCallAdapterFactory
import app.network.call.unwrap
import app.network.config.ClientBuilder
import app.network.config.ServiceOption
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
open class ProductRepository @Inject constructor(private val option: ServiceOption) : RequestTags(),
    ConfigSource {

    /**
     * Each map entry becomes a query parameter, so an empty map adds no query parameters.
     */
    override suspend fun fetchProducts(params: Map<String, String>): CountedProducts {
        val key = "fetch_products"
        val adapter: ResultCallAdapterFactory = ResultCallAdapterFactory()

        // Services are built once per key and cached in tags.
        val service: ProductServiceEndpoint = if (!tags.containsKey(key)) {
            val builder: ClientBuilder = ClientBuilder(option)
            builder.addCallAdapterFactory(adapter)

            // Lenient Gson with a custom deserializer for RemoteCountedProducts, used only by the
            // fetch service since update caches its own instance.
            val gson: Gson = GsonBuilder().apply {
                setLenient()
                registerTypeAdapter(RemoteCountedProducts::class.java, ProductsDeserializer())
            }.create()
            builder.addConverterFactory(GsonConverterFactory.create(gson))
            builder.createService(ProductServiceEndpoint::class.java).also {
                tags[key] = it
            }
        } else if (tags[key] != null) {
            tags[key] as ProductServiceEndpoint
        } else {
            throw IllegalStateException("Oops, service is null")
        }
        val response: RemoteCountedProducts = service.fetchProducts(params).unwrap()

        val products: List<Product> = response.products.map {
            // Missing thumbnail versions stay null; inside a present object, null urls become
            // empty strings.
            val thumbnailVersions: Product.ThumbnailVersions? = it.thumbnailVersions?.run {
                Product.ThumbnailVersions(
                    url = url.orEmpty(), optimizedLarge = optimizedLarge?.run {
                        Product.OptimizedLarge(url.orEmpty())
                    }
                )
            }

            // Null name and sku become empty strings.
            Product(
                id = it.id,
                name = it.name.orEmpty(),
                isNotAvailable = it.outOfStock,
                thumbnail = it.thumbnail,
                thumbnailVersions = thumbnailVersions,
                sku = it.sku.orEmpty(),
                retailprice = it.retailprice.toDoubleOrNull(),
                sellable = it.sellable
            )
        }

        // Arguments are positional, available then unavailable.
        val count: ProductCount = response.count.run {
            ProductCount(available, unavailable)
        }

        return CountedProducts(products, count)
    }

    override suspend fun updateProductAvailability(id: Int, outOfStock: Boolean): ProductAvailability {
        val key = "update_product_availability"
        val adapter: ResultCallAdapterFactory = ResultCallAdapterFactory()

        val service: ProductServiceEndpoint = if (!tags.containsKey(key)) {
            val builder: ClientBuilder = ClientBuilder(option)
            builder.addCallAdapterFactory(adapter)
            // Default Gson here, with no lenient mode and no custom adapter.
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.createService(ProductServiceEndpoint::class.java).also {
                tags[key] = it
            }
        } else if (tags[key] != null) {
            tags[key] as ProductServiceEndpoint
        } else {
            throw IllegalStateException("Oops, service is null")
        }

        val response: RemoteProductAvailability =
            service.updateProductAvailability(id, outOfStock).unwrap()

        // Only the message is kept, and it may be null.
        return ProductAvailability(response.message)
    }
}

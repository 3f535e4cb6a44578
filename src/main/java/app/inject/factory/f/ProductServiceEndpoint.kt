/*
 * Declares the Retrofit product endpoints: a GET listing whose query string comes from an
 * arbitrary map, and a PATCH that sets one product's out_of_stock flag by id as a query parameter.
 * Both wrap the body in Result.
 */
package app.inject.factory.f

import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteCountedProducts
import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteProductAvailability
import app.network.call.Result
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductServiceEndpoint {
    @GET("api/merchant/v1/products")
    suspend fun fetchProducts(
        @QueryMap params: Map<String, String>
    ): Result<RemoteCountedProducts>

    @PATCH("api/merchant/v1/products/{id}")
    suspend fun updateProductAvailability(
        @Path("id") id: Int,
        @Query("out_of_stock") outOfStock: Boolean
    ): Result<RemoteProductAvailability>
}

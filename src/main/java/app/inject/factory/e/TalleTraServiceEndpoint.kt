/*
 * Retrofit interface declaring the modifier list GET and the option availability PATCH, both
 * wrapped in the app's Result type.
 */
package app.inject.factory.e

import app.network.call.Result
import app.talletra.data.remote.RemoteTalleTra
import app.talletra.data.remote.RemoteTalleTraAvailability
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.PATCH

interface TalleTraServiceEndpoint {

    /**
     * With a leading slash Retrofit resolves this path from the host root, while the PATCH path
     * has none and so is resolved against the base URL's path.
     */
    @GET("/api/merchant/v1/products/{id}/product_mods")
    suspend fun fetchProductMods(@Path("id") id: Int): Result<List<RemoteTalleTra>>

    @PATCH("api/merchant/v1/product_options/{id}")
    suspend fun updateProductModsAvailability(
        @Path("id")
        id: Int,
        @Query("available")
        available: Boolean
    ): Result<RemoteTalleTraAvailability>
}

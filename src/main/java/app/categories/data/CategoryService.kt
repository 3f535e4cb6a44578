/*
 * Retrofit declaration of the GET request that returns the category list wrapped in Result.
 */
package app.categories.data

import app.categories.data.remote.RemoteCategories
import app.network.call.Result
import retrofit2.http.GET

interface CategoryService {
    @GET("api/merchant/v1/categories")
    suspend fun getCategories() : Result<List<RemoteCategories>>
}

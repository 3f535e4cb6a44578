/*
 * Fetches the category list from the remote API and maps each entry into a domain Category,
 * replacing a missing name or code with an empty string while description stays nullable. The
 * Retrofit service is built on first use with a Result call adapter and a Gson converter that
 * routes the category list type through CategoriesDeserializer. It is then cached in the inherited
 * tags map under the call flag, so later fetches reuse the same instance.
 */
package app.categories.data

import app.categories.domain.CategoryFetcher
import app.model.category.Category
import app.network.call.RequestTags
import app.network.call.ResultCallAdapterFactory
import app.network.call.unwrap
import app.network.config.ClientBuilder
import app.network.config.ServiceOption
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.merchant.app.domain.core.categories.data.converter.CategoriesDeserializer
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
open class CategoryRepository @Inject constructor(private val option: ServiceOption) : RequestTags(),
    CategoryFetcher {

    override suspend fun fetchCategories(): List<Category>
        = getService("fetch_categories").getCategories().unwrap()
            .map { category ->
                Category(
                    id = category.id,
                    name = category.name.orEmpty(),
                    code = category.code.orEmpty(),
                    description = category.description
                )
            }

    // Builds the service once per call flag and keeps it in tags for later calls
    private fun getService(callFlag: String) : CategoryService
        = if (!tags.containsKey(callFlag)) {
            ClientBuilder(option = option).apply {
                addCallAdapterFactory(ResultCallAdapterFactory())
                // serializeNulls only changes how null fields are written. The adapter is keyed by
                // CategoryListType's type, so only that exact list type goes through
                // CategoriesDeserializer.
                val gson = GsonBuilder().serializeNulls().registerTypeAdapter(CategoryListType().type,
                        CategoriesDeserializer()).create()
                addConverterFactory(GsonConverterFactory.create(gson))
            }.createService(CategoryService::class.java).also { service ->
                tags[callFlag] = service
            }
        } else {
            if (tags[callFlag] == null) throw IllegalStateException("Oops, service is null")
            tags[callFlag] as CategoryService
        }
}

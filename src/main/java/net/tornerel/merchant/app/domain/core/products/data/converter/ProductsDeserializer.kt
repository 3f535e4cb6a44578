/*
 * Turns a JSON object with a "products" array and a "count" object into one RemoteCountedProducts.
 * Each array element is read as RemoteProducts and the count object as RemoteProductsCount, and
 * the two results are combined into the return value.
 */
package net.tornerel.merchant.app.domain.core.products.data.converter

import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteCountedProducts
import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteProducts
import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteProductsCount
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ProductsDeserializer: JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext): Any {

        val jsonObject = json.asJsonObject

        // Gson's getAsJsonArray returns null when the key is absent, so a body without "products"
        // fails at the map call below.
        val productsArray = jsonObject.getAsJsonArray("products")

        val countJsonObject = jsonObject.getAsJsonObject("count")

        // A new Gson is built on every call and the context argument goes unused, so adapters
        // registered on the caller's Gson are not applied to the nested objects.
        val gson = GsonBuilder()
            .apply { serializeNulls() }
            .create()

        val products = productsArray.map {
            gson.fromJson(it, RemoteProducts::class.java)
        }

        val productCount = gson.fromJson(countJsonObject, RemoteProductsCount::class.java)

        return RemoteCountedProducts(products, productCount)
    }
}

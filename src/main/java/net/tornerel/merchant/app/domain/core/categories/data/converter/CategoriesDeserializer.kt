/*
 * Gson deserializer that reads the "categories" array from a JSON object and parses it with a
 * fresh default Gson into a list of CategoryListTypeToken's type; the passed type and context are
 * ignored.
 */
package net.tornerel.merchant.app.domain.core.categories.data.converter

import app.categories.data.dto.CategoryListTypeToken
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CategoriesDeserializer : JsonDeserializer<List<*>> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): List<*> {
        return GsonBuilder().create().fromJson<List<*>>(
            json.asJsonObject.getAsJsonArray("categories"),
            CategoryListTypeToken().type
        )
    }
}

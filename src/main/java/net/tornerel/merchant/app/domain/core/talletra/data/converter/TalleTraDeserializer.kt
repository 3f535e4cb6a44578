/*
 * Turns a JSON object into a mutable list of TalleTra. It reads the object's "product_mods" array
 * and decodes that array with a fresh default Gson and the list type token.
 */
package net.tornerel.merchant.app.domain.core.talletra.data.converter

import app.talletra.data.types.TalleTraListTypeToken
import app.product.modifiers.TalleTra
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the "product_mods" array of the response as a list of product modifiers.
 */
class TalleTraDeserializer : JsonDeserializer<MutableList<TalleTra>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MutableList<TalleTra> {
        return json.let {
            val talleTra = it.asJsonObject.getAsJsonArray("product_mods")
            // A new plain Gson is used rather than the passed context, so adapters registered on
            // the calling Gson are not applied to the elements.
            GsonBuilder().create().fromJson<MutableList<TalleTra>>(talleTra, TalleTraListTypeToken().type)
        }
    }
}

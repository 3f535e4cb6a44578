/*
 * Reads a remote config JSON object and returns the minimum app version stored under its "android"
 * object and then its "merchant" object. The nested object is handed to a fresh Gson instance,
 * which parses it into RemoteMinimumAppVersion.
 */
package net.tornerel.merchant.app.domain.core.remoteconfig.data.converter

import app.remoteconfig.data.model.RemoteMinimumAppVersion
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MinimumAppVersionDeserializer : JsonDeserializer<RemoteMinimumAppVersion> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RemoteMinimumAppVersion {
        // A null element fails at json!!. A missing "android" or "merchant" key makes
        // getAsJsonObject return null, so the next call on that null value throws.
        val jsonObject = json!!.asJsonObject
        val androidInfo = jsonObject.getAsJsonObject("android")
        val merchantMinimumAppVersion = androidInfo.getAsJsonObject("merchant")

        // A new Gson is used instead of context. If this deserializer is registered for
        // RemoteMinimumAppVersion, context.deserialize would hand the nested object back to it.
        return Gson().fromJson<RemoteMinimumAppVersion>(merchantMinimumAppVersion, RemoteMinimumAppVersion::class.java)
    }
}

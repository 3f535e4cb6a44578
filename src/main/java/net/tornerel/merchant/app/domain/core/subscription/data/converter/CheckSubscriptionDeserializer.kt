/*
 * Turns a JSON object into a RemoteCheckSubscription by reading its "result" field as a boolean,
 * for use as a Gson type adapter.
 */
package net.tornerel.merchant.app.domain.core.subscription.data.converter

import app.remote.check.RemoteCheckSubscription
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CheckSubscriptionDeserializer : JsonDeserializer<RemoteCheckSubscription> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): RemoteCheckSubscription {
        val jsonObject = json.asJsonObject
        // The value must be a JSON primitive; a missing field or a non-object input throws instead
        // of falling back to false.
        val inMerchantWhiteList: Boolean =
            jsonObject.getAsJsonPrimitive("result").asBoolean
        return RemoteCheckSubscription(inMerchantWhiteList)
    }

}

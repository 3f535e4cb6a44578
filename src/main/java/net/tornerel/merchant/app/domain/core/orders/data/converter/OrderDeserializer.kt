package net.tornerel.merchant.app.domain.core.orders.data.converter

import remote.models.RemoteCustomer
import remote.models.RemoteOrders
import remote.typetokens.CustomerResponseTypeToken
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserializes an order together with its customer.
 */
class OrderDeserializer(val withParentObject: Boolean = true) : JsonDeserializer<RemoteOrders> {

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): RemoteOrders {
        var orderObject = json.asJsonObject

        if (withParentObject) {
            orderObject = orderObject.get("order").asJsonObject
        }

        val gson = GsonBuilder().apply {
            enableComplexMapKeySerialization()
        }.create()

        val customer: RemoteCustomer? = if (orderObject.has("customer")) {
            gson.fromJson(orderObject.getAsJsonObject("customer"), CustomerResponseTypeToken().type)
        } else {
            null
        }

        return gson.fromJson(orderObject, RemoteOrders::class.java).let {
                it.copy(customer = customer!!)
            }
    }
}

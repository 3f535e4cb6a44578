package net.tornerel.merchant.app.domain.core.orders.data.converter

import remote.models.RemoteOrders
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class OrdersDeserializer : JsonDeserializer<List<RemoteOrders>> {

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): List<RemoteOrders> {
        val orders = json.asJsonObject.get("orders")

        val gson = GsonBuilder().apply {
            registerTypeAdapter(RemoteOrders::class.java, OrderDeserializer(false))
        }.create()

        return orders.asJsonArray.map {
            gson.fromJson(it, RemoteOrders::class.java)
        }
    }
}

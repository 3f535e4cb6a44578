package net.tornerel.merchant.app.domain.core.orders.data.converter

import remote.models.RemoteCustomer
import remote.models.RemoteDetailedOrder
import remote.typetokens.AddressTypeToken
import remote.typetokens.CustomerTypeToken
import remote.typetokens.FeeListTypeToken
import remote.typetokens.OrderLineListTypeToken
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserializes a detailed order together with its customer, delivery address, order lines and fees.
 */
class DetailedOrderDeserializer(private val withParentObject: Boolean = true) :
    JsonDeserializer<RemoteDetailedOrder> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): RemoteDetailedOrder {
        var orderObject = json.asJsonObject

        if (withParentObject) {
            orderObject = orderObject.get("order").asJsonObject
        }

        println("order: $orderObject")

        val gson = GsonBuilder().apply {
            enableComplexMapKeySerialization()
        }.create()

        val customer: RemoteCustomer? = if (orderObject.has("customer")) {
            gson.fromJson(orderObject.getAsJsonObject("customer"), CustomerTypeToken().type)
        } else {
            null
        }

        val address: RemoteDetailedOrder.Address? = if (orderObject.has("delivery_address")) {
            gson.fromJson(orderObject.getAsJsonObject("delivery_address"), AddressTypeToken().type)
        } else {
            null
        }

        val orderLines: List<RemoteDetailedOrder.OrderLine> = if (orderObject.has("order_lines")) {
            gson.fromJson(orderObject.getAsJsonArray("order_lines"), OrderLineListTypeToken().type)
        } else {
            ArrayList()
        }

        val fees: List<RemoteDetailedOrder.Fee> = if (orderObject.has("fees")) {
            gson.fromJson(orderObject.getAsJsonArray("fees"), FeeListTypeToken().type)
        } else {
            ArrayList()
        }

        return gson.fromJson(orderObject, RemoteDetailedOrder::class.java).let {
                it.copy(
                    customer = customer!!,
                    deliveryAddress = address!!,
                    orderLines = orderLines,
                    fees = fees
                )
            }
    }
}

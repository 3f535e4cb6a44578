package net.tornerel.merchant.app.domain.core.orders.data.converter

import remote.models.RemoteCustomer
import remote.models.RemoteDetailedOrder
import remote.typetokens.AddressTypeToken
import remote.typetokens.CustomerTypeToken
import remote.typetokens.FeeListTypeToken
import remote.typetokens.OrderLineListTypeToken
import b.g.d.a0.v_2
import b.g.d.k
import b.g.d.n
import b.g.d.o_2
import b.g.d.p_2
import java.lang.reflect.Type

/**
 * Deserializes a detailed order together with its customer, delivery address, order lines and fees.
 */
class DetailedOrderDeserializer(private val withParentObject: Boolean = true) :
    o_2<RemoteDetailedOrder> {
    override fun a(
        json: p_2,
        type: Type?,
        context: n?
    ): RemoteDetailedOrder {
        var orderObject = json.c()

        if (withParentObject) {
            orderObject = orderObject.m("order").c()
        }

        println("order: $orderObject")

        val gson = k().apply {
            this.k = true
        }.a()

        val customer: RemoteCustomer? = if (orderObject.s("customer")) {
            gson.c(orderObject.o("customer"), CustomerTypeToken().b_5)
        } else {
            null
        }

        val address: RemoteDetailedOrder.Address? = if (orderObject.s("delivery_address")) {
            gson.c(orderObject.o("delivery_address"), AddressTypeToken().b_5)
        } else {
            null
        }

        val orderLines: List<RemoteDetailedOrder.OrderLine> = if (orderObject.s("order_lines")) {
            gson.c(orderObject.n("order_lines"), OrderLineListTypeToken().b_5)
        } else {
            ArrayList()
        }

        val fees: List<RemoteDetailedOrder.Fee> = if (orderObject.s("fees")) {
            gson.c(orderObject.n("fees"), FeeListTypeToken().b_5)
        } else {
            ArrayList()
        }

        return v_2.a(RemoteDetailedOrder::class.java)
            .cast(gson.c<Any>(orderObject, RemoteDetailedOrder::class.java)).let {
                it.copy(
                    customer = customer!!,
                    deliveryAddress = address!!,
                    orderLines = orderLines,
                    fees = fees
                )
            }
    }
}

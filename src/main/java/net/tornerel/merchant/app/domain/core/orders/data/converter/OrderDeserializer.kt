package net.tornerel.merchant.app.domain.core.orders.data.converter

import remote.models.RemoteCustomer
import remote.models.RemoteOrders
import remote.typetokens.CustomerResponseTypeToken
import b.g.d.a0.v_2
import b.g.d.k
import b.g.d.n
import b.g.d.o_2
import b.g.d.p_2
import java.lang.reflect.Type

/**
 * Deserializes an order together with its customer.
 */
class OrderDeserializer(val withParentObject: Boolean = true) : o_2<RemoteOrders> {

    override fun a(json: p_2, type: Type?, context: n?): RemoteOrders {
        var orderObject = json.c()

        if (withParentObject) {
            orderObject = orderObject.m("order").c()
        }

        val gson = k().apply {
            this.k = true
        }.a()

        val customer: RemoteCustomer? = if (orderObject.s("customer")) {
            gson.c(orderObject.o("customer"), CustomerResponseTypeToken().b_5)
        } else {
            null
        }

        return v_2.a(RemoteOrders::class.java)
            .cast(gson.c<Any>(orderObject, RemoteOrders::class.java)).let {
                it.copy(customer = customer!!)
            }
    }
}

package net.tornerel.merchant.app.domain.core.orders.data.converter

import remote.models.RemoteOrders
import remote.typetokens.OrdersListTypeToken
import b.g.d.k
import b.g.d.n
import b.g.d.o_2
import b.g.d.p_2
import java.lang.reflect.Type

class OrdersDeserializer : o_2<List<RemoteOrders>> {

    override fun a(json: p_2, type: Type?, context: n?): List<RemoteOrders> {
        val orders = json.c().m("orders")

        val gson = k().apply {
            b(OrdersListTypeToken().b_5, OrderDeserializer(false))
        }.a()

        return orders.b().map {
            gson.b(it, RemoteOrders::class.java)
        }
    }
}

package net.tornerel.merchant.app.domain.core.products.data.converter

import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteCountedProducts
import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteProducts
import net.tornerel.merchant.app.domain.core.products.data.remote.RemoteProductsCount
import b.g.d.k
import b.g.d.n
import b.g.d.o_2
import b.g.d.p_2
import java.lang.reflect.Type

/**
 * Builds RemoteCountedProducts from a payload that holds a "products" array and a "count" object.
 */
class ProductsDeserializer: o_2<Any> {

    override fun a(
        json: p_2,
        typeOfT: Type,
        context: n): Any {

        val jsonObject = json.c()

        val productsArray = jsonObject.n("products")

        val countJsonObject = jsonObject.o("count")

        val gson = k()
            .apply { g = true }
            .a()

        // Each array element is converted to its own RemoteProducts, so an empty array gives an
        // empty list.
        val products = productsArray.b().map {
            gson.b(it, RemoteProducts::class.java)
        }

        val productCount = gson.b(countJsonObject, RemoteProductsCount::class.java)

        return RemoteCountedProducts(products, productCount)
    }
}

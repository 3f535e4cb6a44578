package net.tornerel.merchant.app.domain.core.talletra.data.converter

import app.talletra.data.types.TalleTraListTypeToken
import app.product.modifiers.TalleTra
import b.g.d.k
import b.g.d.n
import b.g.d.o_2
import b.g.d.p_2
import java.lang.reflect.Type

/**
 * Reads the "product_mods" array of the response as a list of product modifiers.
 */
class TalleTraDeserializer : o_2<MutableList<TalleTra>> {
    override fun a(
        json: p_2,
        typeOfT: Type?,
        context: n?
    ): MutableList<TalleTra> {
        return json.let {
            // Only the array under "product_mods" is converted; other response fields are ignored.
            val talleTra = it.c().n("product_mods")
            // The list type token keeps the element type.
            k().a().c<MutableList<TalleTra>>(talleTra, TalleTraListTypeToken().b_5)
        }
    }
}

package app.presentation.talletra

import app.product.modifiers.TalleTra

class ProductModifierComparator<T> :Comparator<T>{
    override fun compare(p0: T, p1: T): Int {
        // Both arguments must be TalleTra or the casts throw; sorts by seq ascending.
        return with(p0 as TalleTra){
            compareValues(p0.seq, (p1 as TalleTra).seq)
        }
    }


}

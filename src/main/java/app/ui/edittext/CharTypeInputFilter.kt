/*
 * Input filter that rejects any edit inserting surrogates, other symbols or non-spacing marks.
 */
package app.ui.edittext

import android.text.InputFilter
import android.text.Spanned

object CharTypeInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, spanned: Spanned, dstart: Int, dend: Int): CharSequence? {
        for (i in start until end) {
            val type = Character.getType(source[i])
            // One matching character rejects the whole inserted range.
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt() || type == Character.NON_SPACING_MARK.toInt()) {
                return try {
                    // Returning the replaced destination text leaves the field unchanged.
                    spanned.subSequence(dstart, dend).toString()
                } catch (exception: Exception) {
                    "${spanned.subSequence(dstart, dend)}"
                }
            }
        }

        return null
    }

}

/*
 * Lowercases a string with the default locale, then uppercases its first letter, so "hELLO wORLD"
 * becomes "Hello world".
 */
package app.format

import java.util.Locale

object LowercaseMapper : Function1<String, String> {

    override operator fun invoke(s: String): String {
        val lowercaseInput = s.lowercase(Locale.getDefault())
        return lowercaseInput.capitalize()
    }
}

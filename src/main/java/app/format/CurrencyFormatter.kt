/*
 * Formats an amount with thousands grouping and exactly two decimals, prefixed by a sign that
 * defaults to the peso symbol and a space.
 */
package app.format

import java.text.DecimalFormat

object CurrencyFormatter {
    private val currencyFormat: DecimalFormat by lazy {
        DecimalFormat("###,###,##0.00")
    }

    /**
     * For example, 1234567.5 becomes "₱ 1,234,567.50" under comma-grouping locales.
     */
    fun format(amount: Double, sign: String = "\u20b1 "): String {
        return sign + currencyFormat.format(amount)
    }
}

/*
 * Checks CurrencyFormatter's output under Robolectric, with android.app.Application in place of
 * the app's own.
 */
package app.format

import org.robolectric.RuntimeEnvironment
import net.tornerel.merchant.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CurrencyFormatterTest {

    @Test
    fun formatsWithGroupingTwoDecimalsAndTheSign() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Merchant", context.getString(R.string.app_name))
        // Default sign, then a space, then comma grouping every three digits and two decimals:
        // 1234567.5 gives 1,234,567.50.
        assertEquals("\u20b1 1,234,567.50", CurrencyFormatter.format(1234567.5))
        // A given sign has no space after it, and 0.049 rounds up to two decimals, giving 0.05.
        assertEquals("$0.05", CurrencyFormatter.format(0.049, "$"))
    }
}

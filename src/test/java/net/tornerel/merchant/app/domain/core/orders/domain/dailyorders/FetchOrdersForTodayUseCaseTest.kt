/*
 * Signs in and pages through today's orders for each merchant status, checking which references
 * each filter returns and in what order. A second case repeats one filter under an Arabic locale.
 */
package net.tornerel.merchant.app.domain.core.orders.domain.dailyorders

import app.di.activity.AppComponent
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.startStandInServer

@RunWith(RobolectricTestRunner::class)
class FetchOrdersForTodayUseCaseTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    /**
     * The zone and locale defaults are both JVM-wide and are restored after each test.
     */
    @After fun restoreZone() { TimeZone.setDefault(zone); Locale.setDefault(locale) }

    @Test
    fun eachFilterGetsTodaysOrdersOfItsStatusPageByPage() = runBlocking {
        // The stand-in server's day is the UTC day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The zone is set before the component is built and anything is fetched, so every later
        // step sees it.
        val component = AppComponent(RuntimeEnvironment.getApplication())
        AppComponent.provideSessionUseCases(component).login("demo-shop", "staff@demo-shop.test", "secret123")
        val orders = AppComponent.provideOrderUseCases(component)
        // Builds references from a prefix and the number: 1027 gives DS-01027.
        fun refs(vararg ids: Int) = ids.map { "DS-0$it" }

        val pending = orders.fetchPendingOrdersForToday(1)
        assertEquals(20, pending.size)
        // Page 1 holds 20 orders and page 2 the rest. That makes 27 pending orders, highest number
        // first, from DS-01027 down to DS-01001.
        assertEquals(refs(*(1027 downTo 1001).toList().toIntArray()), (pending + orders.fetchPendingOrdersForToday(2)).map { it.reference })
        // Each of the other statuses fits on page 1 and comes in ascending number order.
        assertEquals(refs(1028, 1029, 1030, 1031), orders.fetchAcceptedOrdersForToday(1).map { it.reference })
        assertEquals(refs(1032, 1033, 1034), orders.fetchDeliveredOrdersForToday(1).map { it.reference })
        assertEquals(refs(1035, 1036, 1037), orders.fetchDeclinedOrdersForToday(1).map { it.reference })
    }

    @Test
    fun todayIsAskedForInLatinDigitsWhateverTheDevicesLanguage() = runBlocking {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Under ar-EG, default number formatting may use Arabic-Indic digits. The accepted list
        // must still match the UTC case above, so the day sent to the server cannot depend on the
        // locale's digits.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        val component = AppComponent(RuntimeEnvironment.getApplication())
        AppComponent.provideSessionUseCases(component).login("demo-shop", "staff@demo-shop.test", "secret123")
        val accepted = AppComponent.provideOrderUseCases(component).fetchAcceptedOrdersForToday(1)
        assertEquals(listOf("DS-01028", "DS-01029", "DS-01030", "DS-01031"), accepted.map { it.reference })
    }
}

/*
 * Signs in against the local test server and checks two things about OrderRepository. It must turn
 * the server's UTC timestamps into correct instants, and it must read each order's fees. The list
 * and the detail views of the same order are compared.
 */
package net.tornerel.merchant.app.domain.core.orders.data

import app.di.activity.AppComponent
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.startStandInServer

@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    private val zone = TimeZone.getDefault()

    /**
     * setDefault is JVM-wide, so the zone saved when the test object was built is put back for
     * later tests.
     */
    @After fun restoreZone() { TimeZone.setDefault(zone) }

    @Test
    fun listAndDetailReadTheServersUtcTimesAndTheFees() = runBlocking {
        // Manila is UTC+8 with no daylight saving. A UTC time misread as local time would land
        // eight hours early and fall outside the five-hour window checked below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Manila"))
        val component = AppComponent(RuntimeEnvironment.getApplication())
        AppComponent.provideSessionUseCases(component).login("demo-shop", "staff@demo-shop.test", "secret123")
        val repository = component.orderRepositoryProvider.get()

        val accepted = repository.fetchOrders(mapOf("merchant_status" to "accepted"))
        val now = System.currentTimeMillis()
        // The seeded orders of today were made at most 255 minutes before the server started.
        accepted.forEach { assertTrue(it.createdAt.time in now - TimeUnit.HOURS.toMillis(5)..now) }
        // The list and the detail must parse createdAt to the same instant.
        val withFee = repository.fetchDetailedOrderById(1029)
        assertEquals(accepted.single { it.id == 1029 }.createdAt, withFee.createdAt)
        assertEquals(listOf("delivery_fee" to 49.0), withFee.fees.map { it.feeType to it.amount })
        // An order without fees gives an empty list, not null.
        assertEquals(emptyList<Any>(), repository.fetchDetailedOrderById(1028).fees)
    }
}

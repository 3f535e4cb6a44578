package net.tornerel.merchant.app.presentation.order

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.io.File
import java.time.Duration
import app.order.OrderFragmentArgument
import app.order.list.item.OrderFlexiItem
import app.orderdetails.presenter.OrderDetailsArgument
import net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment
import net.tornerel.merchant.app.presentation.orderdetails.OrderDetailsActivity
import net.tornerel.merchant.toolbox.utils.lastClickTime
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.signIn
import testing.startStandInServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    @Test
    fun tabsShowTodaysCountsPerStatus() {
        signIn()
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        // Tabs run pending, accepted, delivered, cancelled, and each title carries today's seeded
        // count: with 27 pending orders dated today, the first title is "ORDERS (27)".
        val expected = listOf("ORDERS" to "pending", "FOR PICK UP" to "accepted", "DELIVERED" to "delivered", "DECLINED" to "cancelled")
            .map { (title, status) -> "$title (${seededToday(status).size})" }
        waitUntil { (0..3).map { orders.binding.tabLayout.getTabAt(it)!!.text.toString() } == expected }
    }

    @Test
    fun eachTabListsOnlyItsStatus() {
        signIn()
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        listOf(1 to "accepted", 2 to "delivered", 3 to "cancelled", 0 to "pending").forEach { (tab, status) ->
            orders.binding.tabLayout.getTabAt(tab)!!.select()
            val all = seededToday(status)
            // A tab shows at most its first page of 20, so a status with 27 orders today must show
            // 20, all of them of that status.
            waitUntil { references(fragmentOf(orders, tab)).let { it.size == minOf(20, all.size) && all.containsAll(it) } }
        }
    }

    @Test
    fun aTabWithMoreThanTwentyOrdersLoadsTheNextPageAtTheEnd() {
        signIn()
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        waitUntil { fragmentOf(orders, 0)?.let { references(it).size } == 20 }
        // Back from another tab, the list is loaded anew from the first page.
        val shown = rows(fragmentOf(orders, 0))
        orders.binding.tabLayout.getTabAt(1)!!.select()
        waitUntil { references(fragmentOf(orders, 1)).isNotEmpty() }
        orders.binding.tabLayout.getTabAt(0)!!.select()
        // The rows must be new objects, compared by identity with ===, so this proves a reload
        // rather than the old list coming back.
        waitUntil { rows(fragmentOf(orders, 0)).let { now -> now.size == 20 && now.none { row -> shown.any { it === row } } } }
        val list = fragmentOf(orders, 0)!!.binding.recyclerview
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Scrolling to the last row asks for the next page; 27 is every pending order of today,
        // which the assertion below compares against the seed in full.
        waitUntil { references(fragmentOf(orders, 0)).size == 27 }
        assertEquals(seededToday("pending").sorted(), references(fragmentOf(orders, 0)).sorted())
    }

    @Test
    fun tappingARowOpensThatOrder() {
        signIn()
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        waitUntil { fragmentOf(orders, 0)?.let { references(it).isNotEmpty() } == true }
        // Advances the main looper's clock by lastClickTime plus one second, so the click below
        // comes well after the recorded lastClickTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(lastClickTime + 1000))
        val list = fragmentOf(orders, 0)!!.binding.recyclerview
        // The row and its adapter item are read at the same position, so the expected id belongs
        // to the row that is clicked.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val order = (list.adapter as FlexibleAdapter<*>).getItem(1) as OrderFlexiItem
        row.performClick()
        val started = shadowOf(orders).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, started.component?.className)
        val args = started.getParcelableExtra("feature-order-details-args.details", OrderDetailsArgument::class.java)!!
        // The first tab passes its status as "ORDERS", the OrderStatus name, together with the
        // order id.
        assertEquals(order.order.id to "ORDERS", args.id to args.orderStatus)
    }

    /**
     * Matches a fragment by the ordinal of the status in its "key_status" argument, so tab index
     * and OrderStatus ordinal must line up; gives null before that fragment exists.
     */
    private fun fragmentOf(orders: OrderActivity, tab: Int): OrderFragment? =
        orders.supportFragmentManager.fragments.filterIsInstance<OrderFragment>()
            .firstOrNull { it.requireArguments().getParcelable("key_status", OrderFragmentArgument::class.java)!!.status.ordinal == tab }

    /**
     * Keeps only order rows from the adapter's current items; a missing fragment, binding or
     * adapter yields an empty list.
     */
    private fun rows(fragment: OrderFragment?): List<OrderFlexiItem> =
        (fragment?.binding?.recyclerview?.adapter as? FlexibleAdapter<*>)?.currentItems.orEmpty().filterIsInstance<OrderFlexiItem>()

    private fun references(fragment: OrderFragment?): List<String> = rows(fragment).map { it.order.reference }

    /**
     * An order without days_ago counts as today, the same as one with 0.
     */
    private fun seededToday(status: String): List<String> =
        JsonParser.parseString(File("stubs/server/shop.json").readText()).asJsonObject.getAsJsonArray("orders")
            .map { it as JsonObject }
            .filter { it["merchant_status"].asString == status && (it["days_ago"]?.asInt ?: 0) == 0 }
            .map { it["reference"].asString }
}

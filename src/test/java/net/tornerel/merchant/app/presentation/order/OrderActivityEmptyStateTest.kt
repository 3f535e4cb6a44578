/*
 * Checks that the Orders screen shows its empty state on the Declined tab when the stub server
 * holds no cancelled orders. The class setup rewrites the seeded shop data without those orders
 * and points the app at a fresh stub server before any test runs; the test then signs in, opens
 * the screen, selects the tab and polls that tab's fragment.
 */
package net.tornerel.merchant.app.presentation.order

import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import app.order.OrderFragmentArgument
import net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.MerchantApiServer
import testing.signIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class OrderActivityEmptyStateTest {

    companion object {
        /** The seeded shop without its declined (cancelled) orders. */
        @BeforeClass @JvmStatic fun server() {
            val shop = JsonParser.parseString(File("stubs/server/shop.json").readText()).asJsonObject
            shop.add("orders", JsonArray().apply {
                // Keeps every seeded order whose merchant_status is anything but "cancelled", and
                // puts them in place of the orders array in the parsed copy.
                shop.getAsJsonArray("orders").filter { it.asJsonObject["merchant_status"].asString != "cancelled" }.forEach(::add)
            })
            val data = Files.createTempFile("shop", ".json").apply { toFile().deleteOnExit() }
            Files.writeString(data, shop.toString())
            // Port 0 lets start pick a free port, and the port it returns goes into the base URL
            // read through the merchant.baseUrl property.
            System.setProperty("merchant.baseUrl", "http://127.0.0.1:${MerchantApiServer(data).start(0)}/")
        }
    }

    @Test
    fun aStatusWithNoOrdersShowsTheEmptyState() {
        signIn()
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        orders.binding.tabLayout.getTabAt(OrderStatus.DECLINED.ordinal)!!.select()
        waitUntil {
            val declined = orders.supportFragmentManager.fragments.filterIsInstance<OrderFragment>()
                .firstOrNull { it.requireArguments().getParcelable("key_status", OrderFragmentArgument::class.java)!!.status == OrderStatus.DECLINED }
            // Requires alpha 1 as well as visibility, so an empty view that is still partly
            // transparent does not end the wait.
            declined != null && declined.binding.emptyView.let { it.visibility == View.VISIBLE && it.alpha == 1f } &&
                declined.binding.tvEmptyStateTitle.text == orders.getString(net.tornerel.merchant.R.string.orderListEmptyStateTitle)
        }
    }
}

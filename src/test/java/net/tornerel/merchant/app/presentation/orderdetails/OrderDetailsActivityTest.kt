package net.tornerel.merchant.app.presentation.orderdetails

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import app.format.CurrencyFormatter.format
import app.orderdetails.presenter.OrderDetailsArgument
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.order.OrderActivity
import net.tornerel.merchant.app.presentation.order.OrderStatus
import net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import testing.showsText
import testing.signIn
import testing.startStandInServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartedOneByOne::class])
class OrderDetailsActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    @Test
    fun aPendingOrderShowsItsDetailsAndTotals() {
        signIn()
        val order = serverOrder(1001)
        val details = open(1001, OrderStatus.ORDERS)
        with(details.binding) {
            assertEquals(order["customer"].asJsonObject["name"].asString, orderDetailsCustomerName.text.toString())
            // Each expected reference in these tests pairs with its id, as 1001 with "DS-01001".
            assertEquals("DS-01001", orderDetailsRefNum.text.toString())
            assertEquals(format(order["total"].asDouble), orderDetailsAmount.text.toString())
            // The amounts come from the server's own numbers, formatted with
            // CurrencyFormatter.format, so the check does not hinge on a hand-written currency
            // string.
            assertEquals(
                "Subtotal (${order["total_quantity"].asInt}): ${format(order["subtotal"].asDouble)}\n" +
                    "Delivery Fee: ${format(order["fees"].asJsonArray[0].asJsonObject["amount"].asDouble)}\nWill pay exact amount",
                orderDetailsAmountDetails.text.toString()
            )
            assertEquals("Please add utensils", orderDetailsRemarks.text.toString())
            assertTrue(orderDetailsAddress.text.contains("12 Rizal Street"))
            // Reads product names from the rows that are laid out; mapNotNull skips children
            // without a tvProductName view.
            assertEquals(
                order["order_lines"].asJsonArray.map { it.asJsonObject["name"].asString },
                (0 until rvOrderedItems.childCount).mapNotNull { rvOrderedItems.getChildAt(it).findViewById<TextView>(R.id.tvProductName)?.text?.toString() }
            )
            assertEquals(View.VISIBLE, preparingOrder.visibility)
        }
    }

    @Test
    fun acceptingWithAPickupTimeAcceptsTheOrderAndShowsTheRiderDialog() {
        signIn()
        val details = open(1002, OrderStatus.ORDERS)
        // Completing the slider starts the accept; the pickup time dialog comes after the screen's
        // delay, hence waitTicking.
        details.binding.preparingOrder.completeSlider()
        waitTicking { dialog(details) is PickupTimeDialog }
        details.dialogView<TextView>(R.id.etPickupTime).text = "30"
        details.dialogView<View>(R.id.btnConfirm).performClick()
        waitUntil { dialog(details) is RiderRequestDialog }
        assertEquals("DS-01002", details.dialogView<TextView>(R.id.tvOrderRefNum).text.toString())
        // The server already holds the order as accepted before the rider dialog's button is
        // touched.
        assertEquals("accepted", serverOrder(1002)["merchant_status"].asString)

        details.dialogView<View>(R.id.btnPositive).performClick()
        // The positive button leads on to the Orders screen, where the order must be listed on the
        // For Pick Up tab.
        assertOrdersOn(details, OrderStatus.FOR_PICK_UP, "DS-01002")
    }

    @Test
    fun acceptingAnOrderAcceptedElsewhereShowsWhyAndResetsTheSlider() {
        signIn()
        val details = open(1004, OrderStatus.ORDERS)
        // Another device of the shop accepts it first.
        OkHttpClient().newCall(
            Request.Builder().url(System.getProperty("merchant.baseUrl") + "api/merchant/v1/orders/acknowledge?order_id=1004&pickup_time=15")
                .header("X-MERCHANT-TOKEN", token()).patch(RequestBody.create(null, ByteArray(0))).build()
        ).execute().close()
        // The screen still holds the order as pending, so the slider and pickup time steps run as
        // in the accept test until the accept fails.
        details.binding.preparingOrder.completeSlider()
        waitTicking { dialog(details) is PickupTimeDialog }
        details.dialogView<TextView>(R.id.etPickupTime).text = "30"
        details.dialogView<View>(R.id.btnConfirm).performClick()
        // The reason is looked for anywhere in the window's view tree, not in one particular view.
        waitUntil { details.window.decorView.showsText("Order DS-01004 is accepted, not pending") }
        assertFalse(details.binding.preparingOrder.isCompleted())
        assertTrue(dialog(details) !is RiderRequestDialog)
    }

    @Test
    fun decliningWithAReasonCancelsTheOrderWithThatRemark() {
        signIn()
        val details = open(1003, OrderStatus.ORDERS)
        // Clicks decline again on every poll until the decline dialog is found, so an early click
        // that opens nothing is retried.
        waitUntil { details.binding.ibtnDecline.performClick(); dialog(details) is DeclineOrderDialog }
        details.dialogView<TextView>(R.id.etReason).text = "Out of rice"
        details.dialogView<View>(R.id.btnConfirm).performClick()
        assertOrdersOn(details, OrderStatus.DECLINED, "DS-01003")
        val order = serverOrder(1003)
        // The typed reason must be stored as the order's cancel_reason, along with the status
        // cancelled.
        assertEquals("cancelled" to "Out of rice", order["merchant_status"].asString to order["cancel_reason"].asString)
    }

    @Test
    fun callStartsADialIntentWithTheCustomersNumber() {
        signIn()
        val details = open(1028, OrderStatus.FOR_PICK_UP)
        details.binding.btnCall.performClick()
        val dial = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent's data is a tel: URI built from the order's support_number as the server
        // holds it.
        assertEquals(Uri.parse("tel:" + serverOrder(1028)["support_number"].asString), dial.data)
    }

    /**
     * Passes the id and the status name under the same extra key the Orders screen uses when a row
     * is tapped, then waits until nsvParent is visible.
     */
    private fun open(id: Int, status: OrderStatus): OrderDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity::class.java)
            .putExtra("feature-order-details-args.details", OrderDetailsArgument(id, status.name))
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()
        waitTicking { details.binding.nsvParent.visibility == View.VISIBLE }
        return details
    }

    /** As waitUntil, letting the screen's clock run on (it waits a moment before it shows what it loaded). */
    private fun waitTicking(condition: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * The screen's current dialog under the tag "dialog", or null when none is there.
     */
    private fun dialog(details: OrderDetailsActivity) =
        details.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?

    private fun <T : View> OrderDetailsActivity.dialogView(id: Int): T = dialog(this)!!.requireDialog().findViewById(id)!!

    /** Follows the screen to Orders and waits until the order is listed on the tab it lands on. */
    private fun assertOrdersOn(details: OrderDetailsActivity, tab: OrderStatus, reference: String) {
        // started is assigned inside the lambda, so the intent it finds is still available after
        // the wait ends.
        var started: Intent? = null
        waitUntil {
            // Pulls started intents until one names OrderActivity, skipping any others; the
            // sequence ends when nextStartedActivity returns null.
            started = generateSequence { shadowOf(details).nextStartedActivity }.firstOrNull { it.component?.className == OrderActivity::class.java.name }
            started != null
        }
        // Builds the Orders screen from the very intent the details screen started.
        val orders = Robolectric.buildActivity(OrderActivity::class.java, started).setup().get()
        waitUntil {
            // Exactly one tab fragment must be neither hidden nor detached; with none or several,
            // shown is null and the wait goes on.
            val shown = orders.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().singleOrNull { !it.isHidden && !it.isDetached }
            // The selected tab, the visible fragment's presenter status and a row with the
            // reference must all agree.
            orders.binding.tabLayout.selectedTabPosition == tab.ordinal && shown?.presenter?.orderStatus == tab &&
                shown.binding.recyclerview.adapter?.let { adapter ->
                    (adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*>).currentItems
                        .any { (it as? app.order.list.item.OrderFlexiItem)?.order?.reference == reference }
                } == true
        }
    }

    /** The order as the stand-in server holds it, read through its API with the seeded account. */
    private fun serverOrder(id: Int): JsonObject {
        // A GET with the session header; the response wraps the order under "order".
        val get = URL(System.getProperty("merchant.baseUrl") + "api/merchant/v1/orders/$id").openConnection() as HttpURLConnection
        get.setRequestProperty("X-MERCHANT-TOKEN", token())
        return JsonParser.parseString(get.inputStream.reader().readText()).asJsonObject["order"].asJsonObject
    }

    /** A session token of the seeded account at the stand-in server. */
    private fun token(): String {
        // A form login with the seeded account; the JSON response carries the session under
        // "token".
        val login = URL(System.getProperty("merchant.baseUrl") + "api/merchant/v1/log_in").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        login.outputStream.use { it.write("account_name=demo-shop&username=staff%40demo-shop.test&password=secret123".toByteArray()) }
        return JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["token"].asString
    }
}

/**
 * Robolectric records the activities an activity starts one by one, but not a task stack's: the
 * stack's intents are started one by one from the same activity.
 */
@Implements(TaskStackBuilder::class)
class StartedOneByOne {
    /**
     * The TaskStackBuilder this shadow stands for, injected by Robolectric.
     */
    @RealObject lateinit var builder: TaskStackBuilder

    /**
     * Each intent of the stack is started from the builder's mSourceContext field, read by
     * reflection and cast to Activity, so shadowOf on that activity returns them in order from
     * nextStartedActivity.
     */
    @Implementation
    fun startActivities(options: Bundle?) =
        builder.intents.forEach { ReflectionHelpers.getField<Activity>(builder, "mSourceContext").startActivity(it, options) }
}

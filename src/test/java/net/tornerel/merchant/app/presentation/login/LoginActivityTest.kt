/*
 * Exercises the Login screen under Robolectric against the local test server. It covers a
 * successful login, a stored session that skips the form next time, field validation, a server
 * rejection, the version label and a notification tap that opens an order. Room is cleared before
 * each test, and helpers wait for the form to be ready and for started activities.
 */
package net.tornerel.merchant.app.presentation.login

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.inputmethod.EditorInfo
import app.orderdetails.presenter.OrderDetailsArgument
import net.tornerel.merchant.app.domain.core.MerchantDatabase
import net.tornerel.merchant.app.presentation.home.HomeActivity
import net.tornerel.merchant.app.presentation.order.OrderActivity
import net.tornerel.merchant.app.presentation.orderdetails.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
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
import org.robolectric.shadows.ShadowInstrumentation
import testing.showsText
import testing.startStandInServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    @Before
    fun signedOut() {
        // The signed-in session lives in Room, so clearing all tables makes each test start signed
        // out.
        MerchantDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables()
    }

    /**
     * The login button gets its listener after setup, so the form counts as ready only once the
     * listener is there.
     */
    private fun openForm(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { login ->
            waitUntil { login.binding.btnLogin.hasOnClickListeners() }
        }

    private fun LoginActivity.fill(account: String, email: String, password: String) {
        binding.ketAccountId.setText(account)
        binding.ketEmail.setText(email)
        binding.ketPassword.setText(password)
        // The Done action on the password field submits the form; the validation cases rely on
        // this.
        binding.ketPassword.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Waits for any start, then consumes it and returns its class name, or null if the intent has
     * no component.
     */
    private fun startedActivity(activity: LoginActivity): String? {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    @Test
    fun logsInAndASignedInSessionGoesStraightHome() {
        val login = openForm()
        login.binding.ketAccountId.setText("demo-shop")
        login.binding.ketEmail.setText("staff@demo-shop.test")
        login.binding.ketPassword.setText("secret123")
        // The button ignores taps in its first half second, so tap until the log-in starts.
        waitUntil { login.binding.btnLogin.performClick(); login.dialogHelper != null }
        assertEquals(HomeActivity::class.java.name, startedActivity(login))

        // A second Login screen, with the session now stored, must go straight to Home without the
        // form being used.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, startedActivity(again))
    }

    @Test
    fun blankFieldsAndABadEmailAreRefusedWithoutCallingTheServer() {
        val login = openForm()
        // With all three fields blank, each field shows the required message under it.
        login.fill("", "", "")
        assertEquals("This field is required", login.binding.ketAccountId.getBinding().ketTooltip.text.toString())
        assertEquals("This field is required", login.binding.ketEmail.getBinding().ketTooltip.text.toString())
        assertEquals("This field is required", login.binding.ketPassword.getBinding().ketTooltip.text.toString())

        // With account and password filled, only the email shows an error. dialogHelper stays null
        // and nothing starts, so no login began.
        login.fill("demo-shop", "staff-at-demo-shop", "secret123")
        assertEquals("Invalid email", login.binding.ketEmail.getBinding().ketTooltip.text.toString())
        assertNull(login.dialogHelper)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongCredentialsShowInvalidCredentials() {
        val login = openForm()
        login.fill("demo-shop", "staff@demo-shop.test", "wrong-password")
        // Searches the whole window's view tree for the message.
        waitUntil { login.window.decorView.showsText("Invalid Credentials") }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun versionLabelShowsTheAppVersion() {
        val context = RuntimeEnvironment.getApplication()
        // The label must show the versionName that the package manager reports.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        assertEquals("App Version: $version", openForm().binding.tvAppVersion.text.toString())
    }

    @Test
    @Config(shadows = [StackRecordingInstrumentation::class])
    fun aNotificationTapOpensTheOrderOverOrders() {
        // stack is static and shared across tests, so it is emptied first to ignore earlier runs.
        StackRecordingInstrumentation.stack = emptyList()
        // Signs in first and waits for the Home start, so the tap below finds a stored session.
        openForm().apply { fill("demo-shop", "staff@demo-shop.test", "secret123") }.also(::startedActivity)
        // The order id travels as the string 7 and must arrive as the int 7 in
        // OrderDetailsArgument.
        val tap = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("order_id", "7")
        Robolectric.buildActivity(LoginActivity::class.java, tap).setup()
        waitUntil { StackRecordingInstrumentation.stack.isNotEmpty() }
        val stack = StackRecordingInstrumentation.stack
        // The stack is Login, then Orders, then the order's details: the details screen is
        // launched above Orders in one stack.
        assertEquals(
            listOf(LoginActivity::class.java.name, OrderActivity::class.java.name, OrderDetailsActivity::class.java.name),
            stack.map { it.component?.className }
        )
        assertEquals(
            OrderDetailsArgument(7, "ORDERS"),
            stack.last().getParcelableExtra<OrderDetailsArgument>("feature-order-details-args.details")
        )
    }
}

/** Records the intents a TaskStackBuilder starts, which Robolectric's own shadow leaves unrecorded. */
@Implements(Instrumentation::class)
class StackRecordingInstrumentation : ShadowInstrumentation() {
    companion object { var stack = emptyList<Intent>() }

    @Implementation
    fun execStartActivitiesAsUser(
        who: Context, thread: IBinder?, token: IBinder?, target: Activity?, intents: Array<Intent>, options: Bundle?, userId: Int
    ): Int {
        // Keeps the whole array in its order and returns 0 without starting any activity.
        stack = intents.toList()
        return 0
    }
}

/*
 * Drives HomeActivity under Robolectric after a real sign-in on the Login form, covering the
 * greeting, the menu tiles, the menu sheet, settings and log-out. A second class runs against a
 * server whose shop data is edited first. Each test waits on views or dialogs because Home fills
 * itself in after setup returns.
 */
package net.tornerel.merchant.app.presentation.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.DialogFragment
import app.krypto.KryptoPrefs
import app.presentation.bottomsheets.menu.MenuBottomSheet
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.login.LoginActivity
import net.tornerel.merchant.app.presentation.order.OrderActivity
import net.tornerel.merchant.app.presentation.product.ProductActivity
import net.tornerel.merchant.app.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.MerchantApiServer
import testing.signIn
import testing.startStandInServer
import testing.waitUntil

/** Signs in on the Login form (testing.signIn) and opens Home with the intent it started. */
private fun openHome(): ActivityController<HomeActivity> =
    Robolectric.buildActivity(HomeActivity::class.java, shadowOf(signIn()).nextStartedActivity).setup()

/**
 * Looks up a dialog fragment by tag; the result is null until the fragment has been added.
 */
private fun HomeActivity.dialog(tag: String): DialogFragment? =
    supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    // Taps the hamburger and waits until the menu sheet has created its view, since the view comes
    // after the fragment is added. Returns that view.
    private fun HomeActivity.openSheet(): View {
        findViewById<View>(R.id.ivHamburger).performClick()
        waitUntil { dialog("menu_bottomsheet")?.view != null }
        return (dialog("menu_bottomsheet") as MenuBottomSheet).requireView()
    }

    @Test
    fun greetsTheSignedInUser() {
        val home = openHome().get()
        val greeting = home.findViewById<TextView>(R.id.tvGreetings)
        // The greeting text arrives after loading, so the test waits for it before comparing.
        waitUntil { greeting.text.isNotEmpty() }
        assertEquals("Hi, Dana Staff", greeting.text.toString())
    }

    @Test
    fun subscribedTilesOpenTheirScreensAndAreCheckedAgainOnReturn() {
        val controller = openHome()
        val home = controller.get()
        val orders = home.findViewById<View>(R.id.btnMenuOrders)
        val products = home.findViewById<View>(R.id.btnMenuProducts)
        // Waits until both tiles are shown before tapping either.
        waitUntil { orders.isShown && products.isShown }

        orders.performClick()
        // nextStartedActivity consumes the intent, so the next check sees only later starts.
        assertEquals(OrderActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // The tile is hidden by hand, then the activity cycles through pause, stop, restart and
        // resume. Waiting for the tile to show again proves Home checks tile visibility anew when
        // it returns to the foreground.
        products.visibility = View.GONE
        controller.pause().stop().restart().start().resume()
        waitUntil { products.isShown }

        products.performClick()
        assertEquals(ProductActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun profileSheetShowsNameAndEmail() {
        val sheet = openHome().get().openSheet()
        assertEquals("Dana Staff", sheet.findViewById<TextView>(R.id.menuUsername).text.toString())
        assertEquals("staff@demo-shop.test", sheet.findViewById<TextView>(R.id.menuEmail).text.toString())
    }

    @Test
    fun settingsOpensFromTheSheet() {
        val home = openHome().get()
        home.openSheet().findViewById<View>(R.id.btnSettings).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        // In Kotlin, the infix and binds tighter than !=, so this tests the home-as-up bit of the
        // action bar's display options.
        assertTrue(settings.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun logOutAsksFirstAndThenReturnsToLoginWithTheSessionGone() {
        val home = openHome().get()
        // Waits for Home to load its tiles before opening the sheet.
        waitUntil { home.findViewById<View>(R.id.btnMenuProducts).isShown }
        home.openSheet().findViewById<View>(R.id.btnLogout).performClick()
        waitUntil { home.dialog("dialog_logout")?.dialog?.isShowing == true }
        // Cancel comes first: after two seconds of main-looper time, no loading dialog has
        // appeared and nothing has been started.
        home.dialog("dialog_logout")!!.dialog!!.findViewById<View>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(home.loadingDialog)
        assertNull(shadowOf(home).nextStartedActivity)

        // A stored token lets the test see that confirming log-out removes it.
        KryptoPrefs.getInstance().putString("key-firebase-token", "device-1")
        home.openSheet().findViewById<View>(R.id.btnLogout).performClick()
        waitUntil { home.dialog("dialog_logout")?.dialog?.isShowing == true }
        home.dialog("dialog_logout")!!.dialog!!.findViewById<View>(R.id.btnConfirm).performClick()
        // Each check advances the main looper by 200 ms, so work posted with a delay during
        // log-out can run.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(home).peekNextStartedActivity() != null
        }
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        assertTrue(home.isFinishing)
        assertFalse(KryptoPrefs.getInstance().contains("key-firebase-token"))

        // A fresh Login screen with a ready form and no started activity shows that the cleared
        // session no longer leads straight to Home.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { login.binding.btnLogin.hasOnClickListeners() }
        assertNull(shadowOf(login).nextStartedActivity)
    }
}

/** Home against a shop whose Orders subscription is off and whose minimum app version is above the app's. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityOrdersOffAndOutdatedTest {

    companion object {
        @BeforeClass @JvmStatic fun server() {
            // Reads the shared shop data, turns the merchant_app subscription off and raises the
            // Android merchant minimum version. It writes the result to a temp file and starts a
            // MerchantApiServer on it, and the port that server returns goes into
            // merchant.baseUrl. This runs once for this class, in place of the server the first
            // class uses.
            val data = JsonParser.parseString(Files.readString(Path.of("stubs/server/shop.json"))).asJsonObject
            data.getAsJsonObject("subscriptions").addProperty("merchant_app", false)
            data.getAsJsonObject("settings").getAsJsonObject("android").getAsJsonObject("merchant")
                .addProperty("minimum_app_version", "99.0.0")
            val file = Files.createTempFile("shop", ".json")
            file.toFile().deleteOnExit()
            Files.writeString(file, data.toString())
            System.setProperty("merchant.baseUrl", "http://127.0.0.1:${MerchantApiServer(file).start(0)}/")
        }
    }

    @Test
    fun anUnsubscribedTileIsHidden() {
        val home = openHome().get()
        // Products showing means the tiles have been set, so Orders staying hidden is a real
        // result, not a race.
        waitUntil { home.findViewById<View>(R.id.btnMenuProducts).isShown }
        assertFalse(home.findViewById<View>(R.id.btnMenuOrders).isShown)
    }

    @Test
    fun aMinimumVersionAboveTheAppsShowsTheUpdateDialog() {
        val home = openHome().get()
        waitUntil { home.dialog("messageDialog")?.dialog?.isShowing == true }
        val update = home.dialog("messageDialog")!!
        // Not cancelable: the update dialog cannot be dismissed with back or a tap outside it.
        assertFalse(update.isCancelable)
        assertEquals(home.getString(R.string.mandatory_update_title),
            update.dialog!!.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}

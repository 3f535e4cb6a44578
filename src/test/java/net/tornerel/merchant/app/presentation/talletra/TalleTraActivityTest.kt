package net.tornerel.merchant.app.presentation.talletra

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MessageDialog
import app.modifier.ui.ModifierItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.time.Duration
import net.tornerel.merchant.R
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
import testing.signIn
import testing.startStandInServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class TalleTraActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    /**
     * The rows arrive from a server call off the main thread, so each pass moves the looper clock
     * on 200 ms and the helper stops once the list shows at least one row.
     */
    private fun open(productId: Int): TalleTraActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TalleTraActivity::class.java)
            .putExtra("product.details-product_id", productId)
        return Robolectric.buildActivity(TalleTraActivity::class.java, intent).setup().get().also { screen ->
            waitUntil {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                screen.rows().isNotEmpty()
            }
        }
    }

    /**
     * Gathers the texts of visible TextViews depth first in child order. SwitchCompat is itself a
     * TextView, so it is tested first to leave its text out. A hidden label adds nothing, so only
     * an unavailable option shows "Not available globally".
     */
    private fun View.texts(): List<String> = when (this) {
        is SwitchCompat -> emptyList()
        is TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Only the RecyclerView's attached children, that is, the rows laid out on screen, and not
     * every adapter item.
     */
    private fun TalleTraActivity.rows(): List<View> =
        findViewById<ViewGroup>(R.id.rvTalleTra)!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * Matches a whole text, not part of one. It throws NoSuchElementException when no row shows
     * the name.
     */
    private fun TalleTraActivity.row(name: String): View = rows().first { name in it.texts() }

    private fun TalleTraActivity.switchOf(name: String): SwitchCompat = row(name).findViewById(R.id.scToggle)!!

    @Test
    fun listsOptionsUnderTheirHeadersWithPrices() {
        signIn()
        // Product 104 gives one header counting 4 options, followed by each option's code, name
        // and added price.
        val screen = open(104)
        val rows = screen.rows().map { it.texts() }
        assertEquals(
            listOf(
                listOf("ADD-ONS (4)"),
                listOf("AO-001 \u2022 ", "Extra Rice", "+ \u20b1 20.00"),
                listOf("AO-002 \u2022 ", "Fried Egg", "+ \u20b1 15.00", "Not available globally"),
                listOf("AO-003 \u2022 ", "Java Rice", "+ \u20b1 25.00"),
                listOf("Extra Gravy", "+ \u20b1 10.00")
            ),
            rows
        )
        // The toolbar's Up arrow leaves the screen.
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        // The Up arrow must be the toolbar's only ImageButton; single() fails on none or on
        // several.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun togglingAnOptionChangesItAtTheServer() {
        signIn()
        val screen = open(102)
        // The adapter's items are fetched once and checked again after the toggle.
        val options = (screen.findViewById<RecyclerView>(R.id.rvTalleTra)!!.adapter as FlexibleAdapter<*>).currentItems
        val javaRice = options.filterIsInstance<ModifierItem>().single { it.option.name == "Java Rice" }
        // A HashSet finds an element by the hash it had when it was added. If the item's hash
        // changed along with its option, the later check would fail.
        val held = hashSetOf(javaRice)
        screen.switchOf("Java Rice").performClick()
        // The switch click goes to the server, so this waits until no Java Rice item in the list
        // is still available.
        waitUntil { options.filterIsInstance<ModifierItem>().none { it.option.name == "Java Rice" && it.option.available } }
        // The row's item, its option now unavailable, is still found where it was held.
        assertTrue(javaRice in held)

        // A fresh screen for product 103 reloads from the server, so its Java Rice switch being
        // off shows that the change was stored there and not just on screen.
        assertFalse(open(103).switchOf("Java Rice").isChecked)
    }

    @Test
    fun anOptionOfAnUnavailableProductAsksFirstInsteadOfChanging() {
        signIn()
        val screen = open(110)
        // For product 110 the click opens a confirmation dialog instead of changing the option at
        // once.
        screen.switchOf("Fried Egg").performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("dialog_prod_mods_availability") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("dialog_prod_mods_availability") as MessageDialog
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals("Product not available", dialog.dialog!!.findViewById<TextView>(R.id.tvTitle)!!.text.toString())

        // Only after the confirm button does the change go through, which unchecks the switch.
        dialog.dialog!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
        waitUntil { !screen.switchOf("Fried Egg").isChecked }
    }
}

package net.tornerel.merchant.app.presentation.product

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MessageDialog
import app.presentation.bottomsheets.categories.CategoryBottomSheet
import app.presentation.bottomsheets.menu.FilterBottomSheet
import app.presentation.product.flexi.ProductFlexiItem
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.io.File
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.product.productavailability.ProductAvailabilityActivity
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class ProductActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    /**
     * Read for each test instance from the file the server is seeded from, so changes made at the
     * server do not show here.
     */
    private val seeded: List<JsonObject> =
        JsonParser.parseString(File("stubs/server/shop.json").readText()).asJsonObject.getAsJsonArray("products")
            .map { it as JsonObject }

    /**
     * Signs in and waits for the first page of 20 products before handing the screen over.
     */
    private fun open(): ProductActivity {
        signIn()
        return Robolectric.buildActivity(ProductActivity::class.java).setup().get()
            .also { products -> waitUntil { products.ids().size == 20 } }
    }

    private val ProductActivity.adapter get() = binding.recyclerview.adapter as FlexibleAdapter<*>

    /**
     * Only product rows count; other items, such as the category card at position 0, are left out.
     */
    private fun RecyclerView.ids(): List<Int> =
        (adapter as FlexibleAdapter<*>).currentItems.filterIsInstance<ProductFlexiItem>().map { it.product.id }

    private fun ProductActivity.ids() = binding.recyclerview.ids()

    /** Scrolls to the end of the list until it holds [count] products. */
    private fun RecyclerView.pageUntil(count: Int) {
        // Scrolling to the last item asks for the next page.
        scrollToPosition(adapter!!.itemCount - 1)
        waitUntil { ids().size == count }
    }

    /**
     * Ids of seeded products whose lowercased name contains "sil", in name order.
     */
    private val silogs get() = byName { "sil" in it["name"].asString.lowercase() }

    private fun ProductAvailabilityActivity.ids() = binding.recyclerview.ids()

    private fun ProductActivity.item(id: Int) =
        adapter.currentItems.filterIsInstance<ProductFlexiItem>().firstOrNull { it.product.id == id }

    private fun RecyclerView.row(id: Int): View {
        // Scrolls the row into view and idles the looper so its view holder is laid out before it
        // is read.
        val position = (adapter as FlexibleAdapter<*>).currentItems.indexOfFirst { it is ProductFlexiItem && it.product.id == id }
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Picks [category], waits for its [members] and opens the "Not available" list from its card. */
    private fun ProductActivity.openNotAvailable(category: String, members: (JsonObject) -> Boolean): ProductAvailabilityActivity {
        pickCategory(category)
        // A category's first page is its first 20 members by name.
        waitUntil { ids() == byName(members).take(20) }
        idle()
        // The card at position 0 holds the category's counts; its Not available part starts the
        // availability screen.
        binding.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clNotAvailable).performClick()
        val started: Intent = shadowOf(this).nextStartedActivity
        assertEquals(ProductAvailabilityActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(ProductAvailabilityActivity::class.java, started).setup().get()
    }

    /** Waits for the availability dialog on [screen] and taps [button]. */
    private fun answer(screen: FragmentActivity, button: Int) {
        // Waits until the dialog is resumed, so its Dialog exists before a button is looked up.
        waitUntil { screen.supportFragmentManager.findFragmentByTag("dialog_availability")?.isResumed == true }
        (screen.supportFragmentManager.findFragmentByTag("dialog_availability") as MessageDialog)
            .dialog!!.findViewById<View>(button).performClick()
        idle()
    }

    /**
     * With no filter, lists every seeded product; sorting on the lowercased name ignores case.
     */
    private fun byName(filter: (JsonObject) -> Boolean = { true }): List<Int> =
        seeded.filter(filter).sortedBy { it["name"].asString.lowercase() }.map { it["id"].asInt }

    /**
     * Runs what is queued on the main looper now, without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ProductActivity.pickCategory(name: String) {
        binding.iCategory.performClick()
        waitUntil { supportFragmentManager.findFragmentByTag("menu_category")?.isResumed == true }
        val sheet = supportFragmentManager.findFragmentByTag("menu_category") as CategoryBottomSheet
        // Each pick also checks the sheet's categories and their order.
        assertEquals(
            listOf("All Products", "Non-sellable Items", "Rice Meals", "Drinks", "Desserts", "Add-ons"),
            sheet.adapter.currentItems.map { it.categoryName }
        )
        // The row is found by its position in the sheet's adapter, then clicked in the sheet's
        // RecyclerView.
        val position = sheet.adapter.currentItems.indexOfFirst { it.categoryName == name }
        sheet.dialog!!.findViewById<RecyclerView>(R.id.rvACategoryList)
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The product's out_of_stock as the stand-in server holds it. */
    private fun outOfStockAtServer(id: Int): Boolean {
        val base = System.getProperty("merchant.baseUrl")
        val client = OkHttpClient()
        val login = FormBody.Builder().add("account_name", "demo-shop").add("username", "staff@demo-shop.test")
            .add("password", "secret123").build()
        // Logs in again on every call and keeps the token from the response.
        val token = client.newCall(Request.Builder().url(base + "api/merchant/v1/log_in").post(login).build()).execute()
            .use { JsonParser.parseString(it.body()!!.string()).asJsonObject["token"].asString }
        val sku = seeded.first { it["id"].asInt == id }["sku"].asString
        // A keyword search by the product's sku can return several products, so the one with the
        // matching id is picked.
        val body = client.newCall(
            Request.Builder().url(base + "api/merchant/v1/products?keyword=$sku").header("X-MERCHANT-TOKEN", token).build()
        ).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject["products"].asJsonArray }
        return body.map { it.asJsonObject }.first { it["id"].asInt == id }["out_of_stock"].asBoolean
    }

    @Test
    fun listsTwentyProductsThenTheRestAtTheEndOfTheListAndARowOpensItsDetails() {
        val products = open()
        // Paging to 40 loads the whole seeded list, which must match byName in full.
        products.binding.recyclerview.pageUntil(40)
        assertEquals(byName(), products.ids())

        products.binding.recyclerview.row(101).performClick()
        val started = shadowOf(products).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, started.component?.className)
        assertEquals(101, started.getIntExtra(ProductDetailsActivity.KEY_PRODUCT_ID, 0))
        assertEquals("Adobo Rice Bowl", started.getStringExtra(ProductDetailsActivity.KEY_PRODUCT_NAME))
        assertEquals("https://cdn.demo-shop.test/products/101/large.jpg", started.getStringExtra(ProductDetailsActivity.KEY_PRODUCT_IMAGE_URL))
        assertEquals(89.0, started.getDoubleExtra(ProductDetailsActivity.KEY_PRODUCT_RETAIL_PRICE, 0.0), 0.0)
    }

    @Test
    fun searchesFromThreeCharactersOn() {
        val products = open()
        // "sil" is matched in the name or the sku, so matches can include products whose names
        // lack it.
        products.binding.etSearch.setText("sil")
        val matches = byName { "sil" in it["name"].asString.lowercase() || "sil" in it["sku"].asString.lowercase() }
        waitUntil { products.ids() == matches }

        // Two characters are below the search threshold: the query stays "sil" and the list does
        // not change.
        products.binding.etSearch.setText("si")
        idle()
        assertEquals("sil", products.presenter.searchQuery)
        assertEquals(matches, products.ids())
    }

    @Test
    fun keysTypedOnAKeyboardReachTheSearchField() {
        val products = open()
        products.binding.etSearch.requestFocus()
        val window = products.window.decorView
        // Sends down and up events for s, i and l through the window instead of setText, as a
        // hardware keyboard would.
        listOf(KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_L).forEach { key ->
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { action ->
                // As a window hands on a key: to the views before the input method, then to them.
                val event = KeyEvent(action, key)
                if (!window.dispatchKeyEventPreIme(event)) window.dispatchKeyEvent(event)
            }
        }
        assertEquals("sil", products.binding.etSearch.text.toString())
        waitUntil { products.ids() == silogs }
    }

    @Test
    fun aCategoryOrASearchAfterPagingStartsFromTheFirstPage() {
        val products = open()
        // Ids of seeded category_id 2, the category picked below as Rice Meals.
        val riceMeals = byName { it["category_id"].asInt == 2 }
        // Pages the full list first, so the category must replace both pages rather than append to
        // them.
        products.binding.recyclerview.pageUntil(40)
        products.pickCategory("Rice Meals")
        waitUntil { products.ids() == riceMeals.take(20) }
        // Pages the category to its end before searching, so the search too must start from page
        // one.
        products.binding.recyclerview.pageUntil(riceMeals.size)
        products.binding.etSearch.setText("sil")
        waitUntil { products.ids() == silogs }
    }

    @Test
    fun pickingACategoryListsItsProducts() {
        val products = open()
        products.pickCategory("Rice Meals")
        waitUntil { products.ids() == byName { it["category_id"].asInt == 2 }.take(20) }
    }

    @Test
    fun sortingDescendingReversesTheOrder() {
        val products = open()
        // Opens the filter sheet, picks clProductDesc and applies it; the first page then holds
        // the last 20 names in reverse.
        products.binding.iFilter.performClick()
        waitUntil { products.supportFragmentManager.findFragmentByTag("menu_bottomsheet")?.isResumed == true }
        val sheet = products.supportFragmentManager.findFragmentByTag("menu_bottomsheet") as FilterBottomSheet
        sheet.requireView().findViewById<View>(R.id.clProductDesc).performClick()
        sheet.requireView().findViewById<View>(R.id.btnApply).performClick()
        waitUntil { products.ids() == byName().reversed().take(20) }
    }

    @Test
    fun theCardCountsTheCategoryAndOpensItsUnavailableProducts() {
        val products = open()
        // Desserts pairs with category_id 4, and openNotAvailable waits for those members before
        // opening the list.
        val unavailable = products.openNotAvailable("Desserts") { it["category_id"].asInt == 4 }
        val card = products.binding.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView
        // Of 5 desserts, 4 count as available and 1 as not, so the availability list holds the
        // single id 137.
        assertEquals("Desserts (5)", card.findViewById<android.widget.TextView>(R.id.tvProductCount).text.toString())
        assertEquals("4", card.findViewById<android.widget.TextView>(R.id.tvAvailableCount).text.toString())
        assertEquals("1", card.findViewById<android.widget.TextView>(R.id.tvNotAvailableCount).text.toString())
        waitUntil { unavailable.ids() == listOf(137) }
    }

    @Test
    fun aSearchOnTheProductAvailabilityScreenAfterPagingStartsFromTheFirstPage() {
        val products = open()
        idle()
        // The card's Available part, on the unfiltered list, opens the availability screen for
        // products in stock.
        products.binding.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clAvailable).performClick()
        val available = Robolectric.buildActivity(ProductAvailabilityActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        waitUntil { available.ids().size == 20 }
        // Other tests here change which products are in stock, but none of the silogs.
        available.binding.recyclerview.scrollToPosition(available.binding.recyclerview.adapter!!.itemCount - 1)
        // More than 20 means a second page came in before the search.
        waitUntil { available.ids().size > 20 }
        available.binding.etSearch.setText("sil")
        // The expected list holds only products in stock whose names contain "sil", in name order.
        waitUntil { available.ids() == byName { "sil" in it["name"].asString.lowercase() && !it["out_of_stock"].asBoolean } }
    }

    @Test
    fun theNonSellableCardListsTheNonSellableProductsOutOfStock() {
        val unavailable = open().openNotAvailable("Non-sellable Items") { !it["sellable"].asBoolean }
        // Non-sellable products that are out of stock, in name order.
        waitUntil { unavailable.ids() == byName { !it["sellable"].asBoolean && it["out_of_stock"].asBoolean } }
    }

    @Test
    fun aToggleChangesTheServerOnlyWhenConfirmed() {
        val products = open()
        // Cancelling the dialog for 102 must leave it unchanged at the server, which is checked
        // after the confirmed toggle on 101.
        products.binding.recyclerview.row(102).findViewById<View>(R.id.scToggle).performClick()
        answer(products, R.id.btnCancel)
        // Kept to compare with the item after the reload.
        val before = products.item(101)
        products.binding.recyclerview.row(101).findViewById<View>(R.id.scToggle).performClick()
        answer(products, R.id.btnConfirm)
        // outOfStockAtServer goes over HTTP on every poll, so the wait ends once the server holds
        // the change.
        waitUntil { outOfStockAtServer(101) }
        assertEquals(false, outOfStockAtServer(102))
        // The row reloaded out of stock is the same item as before, in a hash set too.
        waitUntil { products.item(101)?.product?.isNotAvailable == true }
        assertTrue(products.item(101) in hashSetOf(before))
    }

    @Test
    fun aToggleOnTheProductAvailabilityScreenChangesTheServerOnlyWhenConfirmed() {
        val unavailable = open().openNotAvailable("Rice Meals") { it["category_id"].asInt == 2 }
        // 104 and 110 are both in the not-available list; cancelling keeps 104 out of stock, while
        // confirming makes 110 available.
        waitUntil { unavailable.ids().containsAll(listOf(104, 110)) }
        unavailable.binding.recyclerview.row(104).findViewById<View>(R.id.scToggle).performClick()
        answer(unavailable, R.id.btnCancel)
        unavailable.binding.recyclerview.row(110).findViewById<View>(R.id.scToggle).performClick()
        answer(unavailable, R.id.btnConfirm)
        waitUntil { !outOfStockAtServer(110) }
        assertEquals(true, outOfStockAtServer(104))
    }
}

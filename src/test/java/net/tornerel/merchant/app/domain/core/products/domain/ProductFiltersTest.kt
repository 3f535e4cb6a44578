/*
 * Signs in against the local test server and checks product listing by category, sort order,
 * keyword and stock. Each check goes through the first page returned by ProductService.
 */
package net.tornerel.merchant.app.domain.core.products.domain

import app.di.activity.AppComponent
import app.domain.services.impl.ProductService
import kotlinx.coroutines.runBlocking
import net.tornerel.merchant.toolbox.SortEnum
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.startStandInServer

/** FetchFilteredProductsUseCase and FetchProductsByAvailabilityUseCase, as ProductService runs them. */
@RunWith(RobolectricTestRunner::class)
class ProductFiltersTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    /**
     * The eight products of category 3 in ascending name order; the sort cases compare against
     * this list and its reverse.
     */
    private val drinksByName = listOf(
        "Bottled Water", "Buko Juice", "Calamansi Juice", "Cola", "Hot Coffee", "Iced Tea", "Mango Shake", "Sago't Gulaman"
    )

    /**
     * Each call builds a fresh AppComponent and blocks until login completes, so every test starts
     * signed in on its own.
     */
    private fun signedInProducts(): ProductService {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        runBlocking { AppComponent.provideSessionUseCases(component).login("demo-shop", "staff@demo-shop.test", "secret123") }
        return AppComponent.provideProductUseCases(component)
    }

    @Test
    fun categorySortAndKeywordNarrowTheProductList() = runBlocking {
        val products = signedInProducts()
        suspend fun names(sort: SortEnum, category: Int, keyword: String? = null) =
            products.fetchFilteredProducts(1, sort.value, keyword, category).products.map { it.name }

        // Category 0 with no keyword counts 40 products, available and unavailable together.
        assertEquals(40, products.fetchFilteredProducts(1, SortEnum.ASCENDING.value, null, 0).count.let { it.available + it.unavailable })
        assertEquals(listOf("Extra Rice", "Fried Egg", "Java Rice"), names(SortEnum.ASCENDING, 1))
        assertEquals(drinksByName, names(SortEnum.ASCENDING, 3))
        assertEquals(drinksByName.reversed(), names(SortEnum.DESCENDING, 3))
        // Recently added follows its own order, unrelated to the names.
        assertEquals(
            listOf("Cola", "Bottled Water", "Hot Coffee", "Sago't Gulaman", "Buko Juice", "Mango Shake", "Calamansi Juice", "Iced Tea"),
            names(SortEnum.RECENTLY_ADDED, 3)
        )
        // The lowercase keyword still matches Silog, and the five matches come in name order.
        assertEquals(
            listOf("Bangus Silog", "Chori Silog", "Longganisa Silog", "Spam Silog", "Tocino Silog"),
            names(SortEnum.ASCENDING, 0, "silog")
        )
    }

    @Test
    fun availabilitySplitsInStockFromOutOfStock() = runBlocking {
        val products = signedInProducts()

        // Category 3 in stock is every drink except Buko Juice, still in name order.
        assertEquals(drinksByName - "Buko Juice", products.fetchProductsByAvailability(1, null, true, 3).products.map { it.name })
        // Out of stock, with category 0 and an empty keyword, lists six products in name order,
        // Buko Juice among them. An empty keyword and null both give an unfiltered list here.
        assertEquals(
            listOf("Bangus Silog", "Buko Juice", "Fried Egg", "Lechon Kawali", "Tortang Talong", "Ube Halaya"),
            products.fetchProductsByAvailability(1, "", false, 0).products.map { it.name }
        )
    }
}

package net.tornerel.merchant.app.presentation.product.productdetails

import android.content.Intent
import net.tornerel.merchant.app.presentation.talletra.TalleTraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.signIn
import testing.startStandInServer

@RunWith(RobolectricTestRunner::class)
class ProductDetailsActivityTest {

    companion object {
        /**
         * Runs once before any test in the class; it seeds a fresh shop and points the app's base
         * URL at it.
         */
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    @Test
    fun showsTheProductOpensItsImageAndItsModifiers() {
        // Clears the local database and logs in, so the screen has a session.
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java)
            .putExtra(ProductDetailsActivity.KEY_PRODUCT_ID, 101)
            .putExtra(ProductDetailsActivity.KEY_PRODUCT_NAME, "Adobo Rice Bowl")
            .putExtra(ProductDetailsActivity.KEY_PRODUCT_IMAGE_URL, "https://cdn.demo-shop.test/products/101/large.jpg")
            .putExtra(ProductDetailsActivity.KEY_PRODUCT_RETAIL_PRICE, 89.0)
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
        assertEquals("Adobo Rice Bowl", details.binding.tvProductDetailsName.text.toString())
        // The price extra 89.0 is shown with the peso sign and two decimals, as "₱ 89.00".
        assertEquals("\u20b1 89.00", details.binding.tvRetailPrice.text.toString())

        details.binding.ivProductDetailsImage.performClick()
        // getLatestDialog gives null when no dialog was opened, and comparing with true turns that
        // into a failure.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)

        details.binding.btnShowTalleTra.performClick()
        // nextStartedActivity takes the latest intent the screen started, so it must be read after
        // the click.
        val started = shadowOf(details).nextStartedActivity
        assertEquals(TalleTraActivity::class.java.name, started.component?.className)
        assertEquals(101, started.getIntExtra(ProductDetailsActivity.KEY_PRODUCT_ID, 0))
    }
}

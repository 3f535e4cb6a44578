/*
 * Click listener that closes the product details screen by finishing the given activity, whichever
 * view was clicked.
 */
package app.presentation.productdetails.helpers

import android.view.View
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity

class FinishClickListener(private val activity: ProductDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

/*
 * Click listener that closes the order details screen by finishing the activity it was given.
 */
package app.orderdetails.presenter

import android.view.View
import net.tornerel.merchant.app.presentation.orderdetails.OrderDetailsActivity

class CloseClickListener(
    private val activity: OrderDetailsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}

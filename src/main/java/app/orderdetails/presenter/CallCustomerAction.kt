/*
 * Click handler that dials the customer number held by the activity's presenter.
 */
package app.orderdetails.presenter

import android.view.View
import net.tornerel.merchant.app.presentation.orderdetails.OrderDetailsActivity

class CallCustomerAction(
    private val activity: OrderDetailsActivity
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        with(activity.presenter) {
            // LoadOrderDetailsCoroutine sets customeNumber; a blank or whitespace-only value hides
            // the button instead of dialing.
            if(customeNumber.isBlank()) {
                view?.hideCallButton()
            } else {
                view?.callCustomer(customeNumber)
            }
        }
    }
}

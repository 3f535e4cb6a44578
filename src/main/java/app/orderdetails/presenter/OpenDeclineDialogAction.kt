/*
 * Opens the decline dialog for the order in the screen's arguments, passing the reference number
 * saved by LoadOrderDetailsCoroutine and a DeclineOrderClickAction that sends whatever reason the
 * merchant submits.
 */
package app.orderdetails.presenter

import net.tornerel.merchant.app.presentation.orderdetails.OrderDetailsActivity

class OpenDeclineDialogAction(
    private val activity: OrderDetailsActivity
) : Function0<Unit> {

    override fun invoke() {
        with(activity.presenter) {
            val orderId = args.id
            view?.declineOrder(
                orderId = orderId,
                referenceNumber = referenceNumber,
                onReasonSubmitted = DeclineOrderClickAction(
                    presenter = this,
                    orderId = orderId
                )
            )
        }
    }
}

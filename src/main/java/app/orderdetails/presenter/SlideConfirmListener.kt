/*
 * When the slide-to-act control completes, asks the view to confirm the order named in the
 * screen's arguments, passing a SlideCompletedHandler built from the presenter state and that
 * order id as the onConfirmed callback.
 */
package app.orderdetails.presenter

import com.ncorti.slidetoact.SlideToActView
import net.tornerel.merchant.app.presentation.orderdetails.OrderDetailsActivity

class SlideConfirmListener(
    private val activity: OrderDetailsActivity
) : SlideToActView.OnSlideCompleteListener {

    override fun onSlideComplete(slideToActView: SlideToActView) {
        with(activity.presenter) {
            val orderId = args.id
            view?.confirmOrder(
                onConfirmed = SlideCompletedHandler(
                    state = this,
                    orderId = orderId
                )
            )
        }
    }
}

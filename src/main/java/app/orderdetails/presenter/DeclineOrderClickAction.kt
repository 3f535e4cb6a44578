/*
 * Callback given to the decline dialog: each submitted reason starts DeclineOrderCoroutine in the
 * presenter's scope for the stored order id.
 */
package app.orderdetails.presenter

import kotlinx.coroutines.launch

class DeclineOrderClickAction(
    val presenter: OrderDetailsState,
    val orderId: Int
) : Function1<String, Unit> {

    override fun invoke(reason: String) {
        // launch returns at once, so the request runs without blocking the caller.
        presenter.scopeProvider.scope.launch {
            DeclineOrderCoroutine(
                reason = reason
            )
        }
    }
}

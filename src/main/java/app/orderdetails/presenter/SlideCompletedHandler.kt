/*
 * Accepts an order once the user finishes the slide gesture, given the pickup time. Each invoke
 * launches a coroutine in the shared scope that runs the accept use case for this order id. On
 * success it updates the view with the reference number and pickup time. On a TornerelException it
 * picks between asking for a new log-in and showing the error. Every view call is skipped when no
 * view is attached.
 */
package app.orderdetails.presenter

import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.merchant.app.domain.core.orders.domain.AcceptOrderUseCase
import app.domain.services.impl.OrderService
import kotlinx.coroutines.launch
import app.error.errorMessage

class SlideCompletedHandler(
        private val state: OrderDetailsState,
        private val orderId: Int
): (Int) -> Unit {

  override fun invoke(pickupTime: Int) {
    // The coroutine runs in the scope held by the shared state, so the work stops when that scope
    // is cancelled.
    state.scopeProvider.scope.launch {
      state.view?.dismissLoading()

      try {
        // The order service is always the concrete implementation here
        (state.orderService as OrderService).acceptOrderUseCase.execute(AcceptOrderUseCase.Param(orderId, pickupTime))
        state.view?.showDeclineDialog()
        state.view?.showOrderStatus(state.referenceNumber, pickupTime)

        state.view?.hideKeyboard()
      } catch (e: TornerelException) {
        state.view?.hideKeyboard()
        // An unauthorized HTTP error asks for a new log-in; any other failure resets the slider
        // and shows its message.
        if (e is TornerelHttpRequestException) {
          if (state.merchantErrorParser.toErrorResult(e).matchesErrorCode()) {
            state.view?.showLoginRequired()
          } else {
            state.view?.showOrderUnavailable()
            state.view?.showError(e.errorMessage())
          }
        } else {
          state.view?.showOrderUnavailable()
          state.view?.showError(e.errorMessage())
        }
      }

    }
  }

}

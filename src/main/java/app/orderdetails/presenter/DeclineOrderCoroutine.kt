/*
 * Sends a decline request for one order with the merchant's reason and reports the result to the
 * view. It reads the presenter and order id from the DeclineOrderClickAction it extends, so it
 * runs only inside the coroutine that action launches. TornerelException failures are caught here;
 * any other exception propagates to the launching scope.
 */
package app.orderdetails.presenter

import app.error.errorMessage
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.merchant.app.domain.core.orders.domain.DeclineOrderUseCase

suspend fun DeclineOrderClickAction.DeclineOrderCoroutine(
    reason: String
) {
    val presenter = presenter
    val orderId = orderId
    presenter.view?.dismissLoading()
    try {
        // The reason is passed on unchanged as merchantRemarks.
        presenter.orderService.declineOrderUseCase.execute(DeclineOrderUseCase.Param(
            id = orderId,
            merchantRemarks = reason
        ))
        presenter.view?.showDeclineSuccess()
        presenter.view?.showDeclineFailed()
        presenter.view?.hideKeyboard()
    } catch (e: TornerelException) {
        // The keyboard is hidden on a caught failure as well as on success.
        presenter.view?.hideKeyboard()
        // Only a login-required HTTP failure is shown. Other Tornerel errors show their message.
        if (e is TornerelHttpRequestException) {
            val merchantException = presenter.merchantErrorParser.toErrorResult(e)
            if (merchantException.matchesErrorCode()) {
                presenter.view?.showLoginRequired()
            }
        } else {
            presenter.view?.showError(
                message = e.errorMessage()
            )
        }
    }
}

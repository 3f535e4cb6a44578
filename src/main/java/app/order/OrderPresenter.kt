/*
 * Loads today's per-status order counts for the order screen. loadOrderHeaders selects a tab and
 * then starts the count fetch. The fetch stores the four counts in public fields and pushes them
 * to the view as OrderStatusCount values. Both methods launch in the holder's scope. Failures in
 * the fetch become a view error, flagged as a service failure or not.
 */
package app.order

import app.scope.CoroutineScopeHolder
import app.contracts.Validatable
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import app.error.errorMessage

class OrderPresenter @Inject constructor (
    private val orderService: Validatable,
    private val scopeProvider: CoroutineScopeHolder
) {
    companion object {
        const val INITIAL_TAB = 0
    }

    var view: OrderView? = null

    /**
     * These hold the latest fetched counts and stay 0 until the first successful fetch.
     */
    var pendingCount: Int = 0
    var acceptedCount: Int = 0
    var deliveredCount: Int = 0
    var declinedCount: Int = 0

    fun loadOrderHeaders(index: Int?) {
        scopeProvider.scope.launch {
            try {
                view?.showSelectedTab(index)
                // This launches its own coroutine, so fetch failures are handled inside it, not by
                // the surrounding catch.
                showOrderStatusTabCount()
            } catch (e: TornerelException) {
            }
        }
    }

    fun showOrderStatusTabCount() {
        scopeProvider.scope.launch {
            try {
                val count = orderService.fetchCount()

                pendingCount = count.pendingCountToday
                acceptedCount = count.acceptedCountToday
                declinedCount = count.declinedCountToday
                deliveredCount = count.deliveredCountToday

                view?.showOrderStatusCounts(
                    pending = OrderStatusCount.Pending(pendingCount),
                    accepted = OrderStatusCount.Accepted(acceptedCount),
                    delivered = OrderStatusCount.Delivered(deliveredCount),
                    declined = OrderStatusCount.Declined(declinedCount)
                )
            } catch (e: TornerelException) {
                // Only TornerelServiceFailureException sets isServiceFailure to true. Other
                // Tornerel exceptions pass false with the same message extension.
                when (e) {
                    is TornerelServiceFailureException -> view?.showError(isServiceFailure = true, message = e.errorMessage())
                    else -> view?.showError(isServiceFailure = false, message = e.errorMessage())
                }
            }
        }
    }
}

/*
 * Loads pages of today's orders for the chosen status and sends results and failures to an
 * attached OrderListView. loadItems fetches the current page and passes it to setItems, and
 * onLoadMore appends it instead. Both run in the holder's coroutine scope and advance page only
 * after a fetch succeeds. Callers reset page to 1 before a refresh. A service failure in loadItems
 * sets errorShown, which makes the next onLoadMore clear the list first. Because view is nullable,
 * every view call made while none is attached is dropped.
 */
package app.order.list.presenter

import app.contracts.Validatable
import app.core.constants.Order
import app.network.ErrorMapper
import app.scope.CoroutineScopeHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.merchant.app.presentation.order.OrderStatus
import app.error.errorMessage
import javax.inject.Inject

class OrderPresenter @Inject constructor(
    private val orderService: Validatable,
    val scopeProvider: CoroutineScopeHolder,
    private val merchantErrorParser: ErrorMapper
) {

    // Views
    var view: OrderListView? = null

    /**
     * Null, or any status other than the three matched in getOrders, fetches declined orders.
     */
    var orderStatus: OrderStatus? = null

    var errorShown = false

    // Pager
    var page = 1

    private suspend fun getOrders(): List<Order> {
        // The current page value is read at call time, so callers must set page before launching a
        // load.
        return when (orderStatus) {
            OrderStatus.ORDERS -> orderService.fetchPendingOrdersForToday(page)
            OrderStatus.FOR_PICK_UP -> orderService.fetchAcceptedOrdersForToday(page)
            OrderStatus.DELIVERED -> orderService.fetchDeliveredOrdersForToday(page)
            else -> orderService.fetchDeclinedOrdersForToday(page)
        }
    }

    fun loadItems(isRefresh: Boolean) {
        scopeProvider.scope.launch {
            try {
                // 1. Load items
                view?.showLoading()
                view?.showLoadMore()
                val items = getOrders()

                // On a refresh, the old rows are cleared only after the fetch succeeds. A failed
                // refresh keeps them, except when no data is available, which clears them.
                if (isRefresh) {
                    view?.apply {
                        clearItems()
                        hideRefresh()
                    }
                }
                // Example: a refresh sets page to 1, fetches page 1, then leaves page at 2, so the
                // next onLoadMore asks for page 2.
                page += 1
                view?.setItems(items)

                // 2. Check if it needs to disable 'load more'
                if (items.size < 20) {
                    // Fewer than 20 rows is taken as the last page. A page of exactly 20 keeps
                    // load-more on, so paging also stops when onLoadMore gets
                    // TornerelDataNotAvailableException.
                    view?.setNoMoreItems()
                }

                // delay before hiding the loading view
                delay(500)
                view?.hideLoading()
            } catch (e: TornerelException) {
                // The loading view is hidden at once on failure; the 500 ms delay applies only on
                // success.
                view?.hideLoading()
                when (e) {
                    is TornerelDataNotAvailableException -> {
                        view?.clearItems()
                        view?.showNoData()
                    }
                    is TornerelServiceFailureException -> {
                        errorShown = true
                        view?.showError(true, e.errorMessage())
                    }
                    is TornerelHttpRequestException -> {
                        val errorResult = merchantErrorParser.toErrorResult(e)
                        // An HTTP error is shown only when the mapped result matches an error
                        // code; otherwise the failure is silent.
                        if (errorResult.matchesErrorCode()) {
                            view?.showConnectionError()
                        }
                    }
                    else -> {
                        view?.showError(false, e.errorMessage())
                    }
                }
            }
        }
    }

    fun onLoadMore() {
        scopeProvider.scope.launch {
            try {
                // This clears the rows left after a service failure in loadItems, then resets the
                // flag so the clearing happens once.
                if (errorShown) {
                    view?.clearItems()
                    view?.hideRefresh()
                    errorShown = false
                }

                view?.appendItems(getOrders())
                // page advances only after the append succeeds, so a failed load-more retries with
                // the same page number.
                page += 1
            } catch (e: TornerelException) {
                // Unlike loadItems, this path never hides the loading view and does not set
                // errorShown.
                when (e) {
                    is TornerelDataNotAvailableException -> view?.setNoMoreItems()
                    is TornerelServiceFailureException ->
                        view?.showError(true, e.errorMessage())
                    is TornerelHttpRequestException -> {
                        val errorResult = merchantErrorParser.toErrorResult(e)
                        if (errorResult.matchesErrorCode()) {
                            view?.showConnectionError()
                        }
                    }
                    else -> view?.showError(false, e.errorMessage())
                }
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}

/*
 * Builds the query for one page of today's orders, sends it to the order repository and wraps the
 * returned list in a Response. doWork first sets a descending creation-time sort, a minimum
 * creation date of today and the filter's page. It then adds a merchant status chosen by the
 * OrdersFilter subtype. OrdersFilter is sealed with four subtypes, so the when covers every case.
 * Its init rejects pages below 1 before doWork ever runs.
 */
package net.tornerel.merchant.app.domain.core.orders.domain.dailyorders

import app.orders.repository.OrderRepository
import app.core.constants.Order
import app.interactor.Interactor
import app.interactor.InteractorHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

/**
 * Main purpose of the class is to fetch orders listing depending on filter passed
 */
class FetchOrdersForTodayUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: OrderRepository
) : Interactor<FetchOrdersForTodayUseCase.Response, FetchOrdersForTodayUseCase.OrdersFilter>(interactorHandler) {


    override suspend fun doWork(parameters: OrdersFilter): Response {

        /**
         * Date format for fetching all created_at_min greater than todays date
         */
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Calendar.getInstance uses the default time zone, so "today" is the device's local date.
        // Locale.US keeps the formatted digits ASCII whatever the device language is.
        val date = df.format(Calendar.getInstance().time)
        val header = RequestParameterHelper().apply {
            addParam("sort_by_created_at", "desc")
            addParam("created_at_min", date)
            setPage(parameters.page)
            when(parameters) {
                is OrdersFilter.PendingFilter -> {
                    // The pending filter adds an ascending creation sort after the descending one
                    // set above, and the two share the same key.
                    addParam("sort_by_created_at", "asc")
                    addParam("merchant_status", "pending")
                }
                is OrdersFilter.AcceptedFilter -> { addParam("merchant_status", "accepted") }
                is OrdersFilter.DeliveredFilter -> { addParam("merchant_status", "delivered") }
                is OrdersFilter.CancelledFilter -> { addParam("merchant_status", "cancelled") }
            }
        }
        // Nothing here catches errors, so whatever the repository throws propagates out of doWork.
        val responseData = gateway.fetchOrders(header.requestParams)

        return Response(responseData)
    }

    data class Response(
        val orders: List<Order>
    )

    sealed class OrdersFilter(val page: Int) {

        /**
         * A page of 0 or less throws TornerelException at construction, before any request is built.
         */
        init {
            if (page < 1)
                throw TornerelException("Invalid page : $page")
        }

        class PendingFilter(page: Int) : OrdersFilter(page)

        class AcceptedFilter(page: Int) : OrdersFilter(page)

        class DeliveredFilter(page: Int) : OrdersFilter(page)

        class CancelledFilter(page: Int) : OrdersFilter(page)
    }
}

/*
 * Builds four count queries that differ only in merchant_status, each bounded below by today's
 * date. It runs them as sibling async calls through the use case's gateway and packs the counts
 * into a Response. coroutineScope ties the four children together, so run returns only after all
 * of them finish, and a failure in one cancels the rest.
 */
package app.orders.usecase.dailyorders

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.merchant.app.domain.core.orders.domain.dailyorders.FetchAllOrdersForTodayCountUseCase

class TodayOrderCountsCoroutine(
    private val useCase: FetchAllOrdersForTodayCountUseCase
) {

    // Counts today's orders per merchant status, querying all four statuses concurrently.
    suspend fun run(): FetchAllOrdersForTodayCountUseCase.Response = coroutineScope {
        // The date is captured once, so all four queries use the same day even if run spans
        // midnight.
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val pendingCountToday = async {
            RequestParameterHelper().apply {
                add("merchant_status", "pending")
                add("created_at_min", dateFormat.format(currentDate))
            }.params.let { useCase.gateway.countOrders(it) }
        }
        val acceptedCountToday = async {
            RequestParameterHelper().apply {
                add("merchant_status", "accepted")
                add("created_at_min", dateFormat.format(currentDate))
            }.params.let { useCase.gateway.countOrders(it) }
        }
        val deliveredCountToday = async {
            RequestParameterHelper().apply {
                add("merchant_status", "delivered")
                add("created_at_min", dateFormat.format(currentDate))
            }.params.let { useCase.gateway.countOrders(it) }
        }
        val declinedCountToday = async {
            RequestParameterHelper().apply {
                // The declined count is requested with the status value cancelled.
                add("merchant_status", "cancelled")
                add("created_at_min", dateFormat.format(currentDate))
            }.params.let { useCase.gateway.countOrders(it) }
        }

        // The await calls only set the Response argument order, which is pending, accepted,
        // delivered, declined, because the queries already run concurrently.
        FetchAllOrdersForTodayCountUseCase.Response(
            pendingCountToday.await(),
            acceptedCountToday.await(),
            deliveredCountToday.await(),
            declinedCountToday.await()
        )
    }
}

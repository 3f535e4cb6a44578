/*
 * Callbacks the presenter uses while loading orders: setting, appending or clearing rows, ending
 * paging, toggling the loading and refresh indicators, and showing empty, no-data, connection or
 * error states.
 */
package app.order.list.presenter

import app.core.constants.Order
import app.ui.message.UiMessenger

interface OrderListView : UiMessenger {
    fun clearItems()
    fun openOrderDetails(orderId: Int, orderReference: String)
    fun showEmptyState()
    fun showConnectionError()
    fun showNoData()
    fun appendItems(items: List<Order>)
    fun setItems(items: List<Order>)
    fun setNoMoreItems()
    fun hideRefresh()
    fun showLoading()
    fun hideLoading()
    fun onVisible()
    fun showError(isServiceFailure: Boolean, message: String)
    fun showLoadMore()
}

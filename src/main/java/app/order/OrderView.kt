/*
 * Screen callbacks for the order presenter: tab selection, the four typed status counts, and
 * errors flagged as service failures or not.
 */
package app.order

import app.ui.message.UiMessenger

interface OrderView : UiMessenger {

    fun showSelectedTab(index: Int?)

    fun showOrderStatusCounts(
        pending: OrderStatusCount.Pending,
        accepted: OrderStatusCount.Accepted,
        delivered: OrderStatusCount.Delivered,
        declined: OrderStatusCount.Declined
    )

    fun showError(isServiceFailure: Boolean, message: String)
}

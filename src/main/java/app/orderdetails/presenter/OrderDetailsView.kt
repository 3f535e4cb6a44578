/*
 * Contract the presenter code uses to drive the order details screen, covering loading, totals,
 * remarks, lines and the decline, confirm and call actions. The shown callers reach it through a
 * nullable view reference, so every call is skipped when no view is attached.
 */
package app.orderdetails.presenter

import app.ui.message.UiMessenger

interface OrderDetailsView : UiMessenger {

    /**
     * cancelReason may be null; LoadOrderDetailsCoroutine never passes an empty remark because it
     * substitutes No Remarks.
     */
    fun showRemarks(remark: String, cancelReason: String?)

    fun showOrderStatus(
        orderStatusName: String,
        orderId: Int
    )

    fun showItemCount(
        itemCount: Int
    )

    fun showOrderLines(
        displayableOrderLines: List<DisplayableOrderLine>
    )

    fun showReferenceNumber(
        referenceNumber: String
    )

    fun showCustomerName(
        customerName: String
    )

    fun showDeclineDialog()

    /**
     * onReasonSubmitted receives the typed reason; OpenDeclineDialogAction passes a
     * DeclineOrderClickAction here.
     */
    fun declineOrder(
        orderId: Int,
        referenceNumber: String,
        onReasonSubmitted: (String) -> Unit
    )

    fun confirmOrder(
        onConfirmed: (Int) -> Unit
    )

    fun hideCallButton()

    fun callCustomer(
        number: String
    )

    fun showCustomerInfo(
        customerName: String,
        address: String
    )

    /**
     * Both strings arrive already formatted; breakdown holds three newline-separated lines.
     */
    fun showTotal(
        totalAmount: String,
        breakdown: String
    )

    fun showLoadingIndicator()

    fun showDeclineSuccess()

    fun showDeclineFailed()

    fun hideLoading()

    fun showError(
        message: String
    )

    fun showLoginRequired()

    fun showOrderUnavailable()

}

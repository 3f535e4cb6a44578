/*
 * Loads one order and pushes it to the details screen in a fixed sequence: loading indicator,
 * customer and reference, address, totals, remarks, item count, order lines, then hiding the
 * loading UI. Along the way it stores customeNumber and referenceNumber on the state, which
 * CallCustomerAction and OpenDeclineDialogAction read later. Each view call is null-safe, so a
 * detached view skips output while the state fields still update. A caught error stops the
 * sequence where it occurs, so hideLoading runs only after every step succeeds.
 */
package app.orderdetails.presenter

import app.error.errorMessage
import app.format.CurrencyFormatter.format
import kotlinx.coroutines.delay
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException

suspend fun OrderDetailsState.LoadOrderDetailsCoroutine(
    orderId: Int
) {
    try {

        view?.showLoadingIndicator()

        val order = orderService.fetchDetailedOrderById(
            orderId = orderId
        )

        // A number starting with 9 gets a leading 0, so 9171234567 becomes 09171234567; any other
        // number falls through the elvis below and is kept as is.
        val customerNumber = if (order.supportNumber.startsWith("9")) {
            "0${order.supportNumber}"
        } else {
            null
        }
        customeNumber = customerNumber ?: order.supportNumber

        view?.showCustomerName(
            customerName = order.customer.name
        )

        // Kept on the state so OpenDeclineDialogAction can pass it to the decline dialog.
        referenceNumber = order.reference

        view?.showReferenceNumber(
            referenceNumber = order.reference
        )

        with(order.deliveryAddress) {
            view?.showCustomerInfo(
                customerName = name,
                address = getFormattedAddress()
            )
        }

        val subTotal = order.subtotal

        // first_order and stickered orders never charge delivery; other types use the first fee
        // typed delivery_fee, or 0.0 when none exists.
        val deliveryFee = when(order.orderType) {
            "first_order", "stickered" -> 0.0
            else -> {
                order.fees.find {
                    it.feeType == "delivery_fee"
                }?.amount ?: 0.0
            }
        }

        // Zero or a negative amount prints FREE instead of a formatted amount.
        val deliveryFeeText = if (deliveryFee > 0.0) {
            format(deliveryFee)
        } else "FREE"

        val totalAmount = order.total

        // Exact payment when no change amount is set (zero or less) or it equals the total; a
        // total of 350.0 with changeFor 500.0 prints Bring change for with the formatted 500.0.
        val isChangeTotal = with(order.changeFor) {
            this <= 0.0 || this == totalAmount
        }

        // toInt truncates, so a total quantity of 2.5 shows as 2; the same value feeds the
        // breakdown and showItemCount.
        val itemCount = order.totalQuantity.toInt()

        // Three lines joined by newlines: subtotal with item count, delivery fee text, then the
        // payment-change line.
        val breakdown = "Subtotal ($itemCount): ${format(subTotal)}\n" +
                "Delivery Fee: $deliveryFeeText\n" +
                if (isChangeTotal) {
                    "Will pay exact amount"
                } else {
                    "Bring change for: ${format(order.changeFor)}"
                }

        view?.showTotal(
            totalAmount = format(totalAmount),
            breakdown = breakdown
        )

        // A null or empty remark shows No Remarks; otherwise line breaks are removed, joining a
        // multi-line remark into one line.
        with(order.remark) {
            view?.showRemarks(
                remark = if (this == null || isEmpty()) {
                    "No Remarks"
                } else {
                    replace(
                        "\n",
                        ""
                    )
                },
                cancelReason = order.cancelReason
            )
        }

        view?.showItemCount(
            itemCount = itemCount
        )

        // Order lines are built only when a view is attached, since showOrderLines is their sole
        // consumer.
        view?.let { orderDetailsView ->
            val displayableOrderLines = arrayListOf<DisplayableOrderLine>()

            order.orderLines.forEach { orderLine ->
                val displayableModOptions = arrayListOf<DisplayableModOption>()
                // A line with null options gets an empty modifier list rather than being skipped.
                orderLine.options?.forEach { modOption ->
                    val displayableModValues = arrayListOf<DisplayableModOption.ModOptionValue>()
                    modOption.values.forEach { modOptionValue ->
                        displayableModValues.add(DisplayableModOption.ModOptionValue(
                            id = modOptionValue.id,
                            name = modOptionValue.name
                        ))
                    }
                    displayableModOptions.add(
                        DisplayableModOption(
                            modifierId = modOption.id,
                            modifierName = modOption.name,
                            option = displayableModValues
                        )
                    )
                }
                displayableOrderLines.add(
                    DisplayableOrderLine(
                        id = orderLine.id,
                        sku = orderLine.sku,
                        name = orderLine.name,
                        subtotal = orderLine.price,
                        quantity = orderLine.quantity,
                        displayableModOption = displayableModOptions
                    )
                )
            }

            orderDetailsView.showOrderLines(
                displayableOrderLines = displayableOrderLines
            )
        }

        /**
         * Give it some time before hiding the loading UI.
         */
        delay(100L)
        view?.hideLoading()

    } catch (e: TornerelException) {
        // HTTP failures go through the merchant parser, and only a login-required result reaches
        // the view. Exceptions other than TornerelException are not caught here.
        if (e is TornerelHttpRequestException) {
            val merchantException = merchantErrorParser.toErrorResult(e)
            if (merchantException.matchesErrorCode()) {
                view?.showLoginRequired()
            }
        } else {
            view?.showError(
                message = e.errorMessage()
            )
        }
    }
}

/*
 * Wraps a status count with a fixed index: 0 pending, 1 accepted, 2 delivered, 3 declined.
 * hasCount is true for counts of 1 and above.
 */
package app.order

sealed class OrderStatusCount(
    val status: Int
) {
    companion object {
        fun hasCount(count: Int) = count >= 1
    }

    data class Pending(val count: Int) : OrderStatusCount(0)
    data class Accepted(val count: Int) : OrderStatusCount(1)
    data class Delivered(val count: Int) : OrderStatusCount(2)
    data class Declined(val count: Int) : OrderStatusCount(3)
}

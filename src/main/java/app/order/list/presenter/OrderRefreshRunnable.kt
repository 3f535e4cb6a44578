package app.order.list.presenter

import net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment

class OrderRefreshRunnable(private val fragment: OrderFragment) : Runnable {
    override fun run() {
        // As a Runnable, this autoRefresh call can be posted to run later.
        fragment.binding.ptrFrameLayout.autoRefresh(true)
    }
}

/*
 * When run, starts the activity's pull-to-refresh frame refreshing from code instead of from a
 * user's pull.
 */
package app.product.availability

import net.tornerel.merchant.app.presentation.product.productavailability.ProductAvailabilityActivity

class LoadingRunnable(private val activity: ProductAvailabilityActivity) : Runnable {
    override fun run() {
        activity.binding.ptrFrameLayout.autoRefresh(true)
    }
}

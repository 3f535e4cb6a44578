package app.product.availability

import android.view.View
import net.tornerel.merchant.app.presentation.product.productavailability.ProductAvailabilityActivity

class SlidingFrameListener(private val activity: ProductAvailabilityActivity) : s.a.a.a.a.d {
    /**
     * When shouldRefresh is set, this trigger is skipped once and the flag cleared. Otherwise
     * products reload from page 1.
     */
    override fun a(frame: s.a.a.a.a.c) {
        if (!activity.shouldRefresh) {
            activity.presenter.run {
                page = 1
                loadProducts(isRefresh = true)
            }
        } else activity.shouldRefresh = false
    }

    override fun b(frame: s.a.a.a.a.c, content: View, header: View) =
            s.a.a.a.a.b_2.c(activity.binding.scrollView)
}

/*
 * A pull-to-refresh handler that reloads page 1 of the products when a refresh begins.
 */
package app.product.availability

import android.view.View
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import net.tornerel.merchant.app.presentation.product.productavailability.ProductAvailabilityActivity

class SlidingFrameListener(private val activity: ProductAvailabilityActivity) : PtrHandler {
    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // While shouldRefresh is set, a refresh loads nothing and only clears the flag, so one
        // refresh passes without a request.
        if (!activity.shouldRefresh) {
            activity.presenter.run {
                page = 1
                loadProducts(isRefresh = true)
            }
        } else activity.shouldRefresh = false
    }

    /**
     * Tests whether the activity's recycler view can be pulled down, not the content view that is
     * passed in.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View) =
            PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.binding.recyclerview, header)
}

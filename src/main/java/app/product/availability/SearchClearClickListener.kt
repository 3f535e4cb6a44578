/*
 * A click handler that empties the search text through the presenter's view, and does nothing when
 * no view is attached.
 */
package app.product.availability

import android.view.View
import net.tornerel.merchant.app.presentation.product.productavailability.ProductAvailabilityActivity

class SearchClearClickListener(private val activity: ProductAvailabilityActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.presenter.view?.clearSearchText("")
    }
}

/*
 * Click action that makes the presenter's view, when one is set, show the presenter's stored
 * position; with a null view nothing happens.
 */
package app.presentation.productdetails.helpers

import android.view.View
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity

class PresenterClickAction(private val activity: ProductDetailsActivity) : ((View) -> Unit) {

    override fun invoke(v: View) {
        activity.presenter.view?.showPosition(activity.presenter.position)
    }


}

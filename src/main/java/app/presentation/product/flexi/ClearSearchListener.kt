/*
 * When clicked, empties the product search text through the presenter's view; nothing happens if
 * that view is null.
 */
package app.presentation.product.flexi

import android.view.View
import net.tornerel.merchant.app.presentation.product.ProductActivity

class ClearSearchListener(
        private val activity: ProductActivity
) : View.OnClickListener {

  override fun onClick(v: View?) {
    activity.presenter.view?.setSearchText("")
  }
}

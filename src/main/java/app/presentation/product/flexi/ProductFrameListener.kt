/*
 * Handles pull-to-refresh for the product screen, using the activity's state and recycler view.
 */
package app.presentation.product.flexi

import android.view.View
import net.tornerel.merchant.app.presentation.product.ProductActivity
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class ProductFrameListener(val activity: ProductActivity): PtrHandler {

  override fun onRefreshBegin(frame: PtrFrameLayout) {
    // The first refresh callback only clears isFirstLoad and loads nothing; every later pull calls
    // presenter.refresh().
    if (!activity.isFirstLoad) {
      activity.presenter.refresh()
    } else {
      activity.isFirstLoad = false
    }
  }

  override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
    // Tests the activity's recycler view rather than the given content view, so a pull is allowed
    // only when that list is scrolled to its top.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.binding.recyclerview, header)
  }
}

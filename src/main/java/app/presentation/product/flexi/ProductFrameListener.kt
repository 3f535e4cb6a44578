package app.presentation.product.flexi

import android.view.View
import net.tornerel.merchant.app.presentation.product.ProductActivity
import s.a.a.a.a.b_2
import s.a.a.a.a.c
import s.a.a.a.a.d

class ProductFrameListener(val activity: ProductActivity): d {

  override fun a(frame: c) {
    // The first callback only clears the flag, so refresh runs from the second callback on.
    if (!activity.isFirstLoad) {
      activity.presenter.refresh()
    } else {
      activity.isFirstLoad = false
    }
  }

  override fun b(frame: c, content: View, header: View): Boolean {
    return b_2.c(activity.binding.recyclerView)
  }
}

/*
 * Starts the product frame's pull-to-refresh in code, as if the user had pulled.
 */
package app.presentation.product.flexi

import net.tornerel.merchant.app.presentation.product.ProductActivity

class ShowSearchRunnable(private val activity: ProductActivity) : Runnable {

  override fun run() {
    activity.binding.ptrFrameLayout.autoRefresh(true)
  }
}

/*
 * Wraps each product in its own ProductFlexiItem, keeping the order, with all items sharing one
 * image loader and one listener.
 */
package app.presentation.product.flexi

import app.dialog.callback.RequestCallback
import app.product.catalog.Product

object ProductFlexiItemFactory {
    fun createFlexiItems(
        products: List<Product>,
        imageLoader: RequestCallback,
        listener: ProductItemListener
    ): List<ProductFlexiItem> {
        return products.map { product -> ProductFlexiItem(imageLoader, product, listener) }
    }
}

/*
 * The operations that the product availability presenter calls on its screen. They cover loading
 * and progress indicators, listing or appending products, search feedback and confirmation dialogs
 * that report the user's choice through callbacks.
 */
package app.product.availability

import app.product.catalog.Product
import app.ui.message.UiMessenger

/**
 * The view interface for ProductAvailabilityActivity
 */
interface ProductAvailabilityView : UiMessenger {
    fun setSearchQuery(message: String)
    fun showProduct(product: Product)
    fun showError(error: String)
    fun showLoading()
    fun appendProducts(products: List<Product>)
    fun setProducts(products: List<Product>)
    fun showEmptyState()
    fun hideRefresh()
    fun showProgress()
    fun hideProgress()
    fun showSearching()
    fun updateTitle(title: String)
    fun onSearchSubmitted()
    /**
     * onResult receives the Boolean outcome of the confirmation.
     */
    fun confirmAvailability(product: Product, onResult: (Boolean) -> Unit)
    fun showConfirmDialog(product: Product, onConfirm: () -> Unit)
    fun showProductItem(product: Product)
    fun showSearchTooShort()
    fun clearSearchText(text: String)
    fun clearSearchFocus()
}

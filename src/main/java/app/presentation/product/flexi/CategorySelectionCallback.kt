package app.presentation.product.flexi

import app.product.catalog.Product

/**
 * Handles the boolean result given for a product item
 */

class CategorySelectionCallback(
        val presenter: ProductPresenter,
        private val item: Product
) : (Boolean) -> Unit {
    /**
     * Checked updates the item's availability; unchecked only shows the item.
     */
    override fun invoke(checked: Boolean) {
        if (checked) {
            presenter.updateProductAvailability(item)
        } else presenter.view?.showItemDetail(item)
    }
}

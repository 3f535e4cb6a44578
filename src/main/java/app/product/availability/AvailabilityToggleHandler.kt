/*
 * Acts as a Boolean callback for one product: true asks the presenter to flip its availability,
 * false redisplays the product unchanged.
 */
package app.product.availability

import app.product.catalog.Product

class AvailabilityToggleHandler(
    private val presenter: ProductAvailabilityPresenter,
    private val product: Product
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            presenter.onAvailabilityChanged(product)
        } else {
            presenter.view?.showProduct(product)
        }
    }
}

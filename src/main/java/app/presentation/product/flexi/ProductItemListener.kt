/*
 * Callbacks product rows use to report a row tap and a user availability toggle.
 */
package app.presentation.product.flexi

import androidx.appcompat.widget.AppCompatImageView
import app.product.catalog.Product

interface ProductItemListener {
    fun onProductImageClicked(product: Product, imageView: AppCompatImageView)
    fun onAvailabilityToggled(product: Product)
}

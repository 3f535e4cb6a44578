/*
 * Shows one catalog product as a row in a flexible adapter list. The view holder binds the row's
 * views once, and each bind fills in the name, SKU, formatted price and thumbnail, then sets the
 * availability switch from the product. The item keeps the state it bound, so its toggle listener
 * reports only user changes, and row actions go out through the shared ProductItemListener.
 */
package app.presentation.product.flexi

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.dialog.callback.ImageRequest
import app.dialog.callback.RequestCallback
import app.format.CurrencyFormatter
import app.product.catalog.Product
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.ProductListitemBinding
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem

class ProductFlexiItem(
    private val imageLoader: RequestCallback,
    val product: Product,
    val listener: ProductItemListener
) : BindableItem() {
    /**
     * Switch state as of the last bind; true until the item is first bound.
     */
    var isChecked = true

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode use only the product id, and only for exactly this class.
        return if (javaClass != other?.javaClass || other !is ProductFlexiItem) false
        else product.id == other.product.id
    }

    override fun hashCode(): Int = product.id.hashCode()

    override fun getLayoutRes(): Int = R.layout.product_listitem

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): BindableViewHolder {
        return ProductViewHolder(view, adapter)
    }

    class ProductViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        BindableItem.BindableViewHolder(view, adapter, false) {

        private val binding = ProductListitemBinding.bind(view)

        val root = binding.root
        val productImage = binding.tvProductImage
        val productName = binding.tvProductName
        val sku = binding.tvSKU
        val total = binding.tvTotal
        val availabilityToggle: SwitchCompat = binding.scToggle.apply {
            setOnCheckedChangeListener(null)
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: BindableItem.BindableViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is ProductViewHolder) {
            holder.productName.text = product.name
            holder.sku.text = product.sku
            holder.total.text = product.retailprice?.let(CurrencyFormatter::format)

            // This sets the item field, not the switch: a product with isNotAvailable false binds
            // as checked.
            isChecked = !product.isNotAvailable

            // An image is requested only for a non-null, non-empty thumbnail, with the product
            // placeholder for both loading and error.
            product.thumbnail.takeUnless { it.isNullOrEmpty() }?.let { imageUrl ->
                ImageRequest.ImageRequestBuilder(holder.productImage, imageUrl).apply {
                    errorResId = R.drawable.ic_product_placeholder
                    placeholderResId = R.drawable.ic_product_placeholder
                }.let(::ImageRequest)
            }?.let { imageLoader.request(it) }

            // The old listener is removed before the switch is set, so this programmatic change
            // never reaches onAvailabilityToggled. The new listener then fires only when a user
            // moves the switch away from the bound state.
            holder.availabilityToggle.apply {
                setOnCheckedChangeListener(null)
                // Inside apply, the bare isChecked is the switch's own property, so the item's
                // value is named explicitly.
                isChecked = this@ProductFlexiItem.isChecked
                setOnCheckedChangeListener(AvailabilityToggleListener(this@ProductFlexiItem))
            }

            holder.root.setOnClickListener {
                listener.onProductImageClicked(product, holder.productImage)
            }
        }
    }
}

/*
 * Shows one order line as a FlexibleAdapter row built from the order_details_listitem layout. The
 * adapter calls createViewHolder to build an OrderLineViewHolder, which checks every child view
 * and wraps them in a binding. bindViewHolder then copies the line's SKU, name, whole-number
 * quantity and formatted subtotal into that holder's text views. Equality is decided by the order
 * line id alone.
 */
package app.orderdetails.presenter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.format.CurrencyFormatter
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.OrderDetailsListitemBinding

class OrderLineFlexiItem(private val orderLines: DisplayableOrderLine): BindableItem() {

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): BindableItem.BindableViewHolder {
    return OrderLineViewHolder(view, adapter)
  }

  /**
   * Binds only when the holder is an OrderLineViewHolder.
   */
  override fun bindViewHolder(
          adapter: FlexibleAdapter<IFlexible<*>>,
          viewHolder: BindableItem.BindableViewHolder,
          position: Int,
          payloads: MutableList<Any>
  ) {

    if (viewHolder is OrderLineFlexiItem.OrderLineViewHolder) {
      viewHolder.skuView.text = orderLines.sku
      viewHolder.productNameView.text = orderLines.name
      // If quantity is a floating value, toInt() drops the fraction toward zero, so 2.0 shows as
      // "2" and 2.7 also shows as "2".
      viewHolder.quantityView.text = orderLines.quantity.toInt().toString()
      viewHolder.totalView.text = CurrencyFormatter.format(orderLines.subtotal)
    }
  }

  override fun getLayoutRes(): Int {
    return R.layout.order_details_listitem
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != OrderLineFlexiItem::class.java) return false

    other as OrderLineFlexiItem

    // Only the id is compared, so two items for the same line compare equal even when name,
    // quantity or subtotal differ.
    return orderLines.id == other.orderLines.id
  }

  override fun hashCode(): Int {
    return orderLines.hashCode()
  }

  /**
   * Finds the row's child views once, when the holder is created, so that each bind only sets
   * text.
   */
  class OrderLineViewHolder(
          view: View,
          adapter: FlexibleAdapter<*>
  ): BindableItem.BindableViewHolder(view, adapter, false) {

    val skuView: AppCompatTextView
    val productNameView: AppCompatTextView
    val quantityView: AppCompatTextView
    val totalView: AppCompatTextView
    val binding: OrderDetailsListitemBinding

    init {
      val skuLabel = view.findViewById<AppCompatTextView>(R.id.tvSKU)
      val quantityLabel = view.findViewById<AppCompatTextView>(R.id.tvQuantity)
      val totalLabel = view.findViewById<AppCompatTextView>(R.id.tvTotal)
      val productNameLabel = view.findViewById<AppCompatTextView>(R.id.tvProductName)
      val guideline = view.findViewById<Guideline>(R.id.guideline3)

      // Report the first missing child view, in layout order
      val missingId: Int? = when {
        guideline == null -> R.id.guideline3
        productNameLabel == null -> R.id.tvProductName
        quantityLabel == null -> R.id.tvQuantity
        skuLabel == null -> R.id.tvSKU
        totalLabel == null -> R.id.tvTotal
        else -> null
      }
      // getResourceName gives the "package:id/name" form, so the message names the missing view
      // rather than a raw integer.
      if (missingId != null) {
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      val orderLayout = view as ConstraintLayout

      // The arguments must follow the binding constructor's parameter order, root first, because
      // each one is passed by position.
      binding = OrderDetailsListitemBinding(
                  orderLayout,
                  guideline,
                  productNameLabel,
                  quantityLabel,
                  skuLabel,
                  totalLabel
              )

      skuView = binding.tvSKU
      quantityView = binding.tvQuantity
      totalView = binding.tvTotal
      productNameView = binding.tvProductName
    }
  }
}

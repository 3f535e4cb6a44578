/*
 * Wraps one Order as a FlexibleAdapter list row. Equality and hash go by order id only, so the
 * adapter treats two wrappers of the same order as the same row. The adapter gets an
 * OrderItemViewHolder from createViewHolder for the order_listitem layout. bindViewHolder then
 * writes the order's reference, creation time, quantity label, formatted total and customer name
 * into that holder and hides its divider. The holder resolves every view once when it is built and
 * passes taps on to the adapter's item click listener.
 */
package app.order.list.item

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.core.constants.Order
import app.format.CurrencyFormatter
import app.format.ViewVisibility
import net.tornerel.merchant.databinding.OrderListitemBinding
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.merchant.R
import java.text.SimpleDateFormat
import java.util.Locale

class OrderFlexiItem(val order: Order) : BindableItem() {

    override fun equals(other: Any?): Boolean {
        // The javaClass check rejects subclasses, and the is check smart-casts other. Two items
        // with the same id are equal even when their other order fields differ.
        return other?.javaClass == javaClass && other is OrderFlexiItem && order.id == other.order.id
    }

    override fun hashCode(): Int {
        // Uses only the id, matching equals, so equal items always hash alike.
        return order.id.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): BindableItem.BindableViewHolder {
        return OrderItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: BindableItem.BindableViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // Only holders made by createViewHolder are filled, and payloads are ignored, so every
        // bind rewrites all fields.
        if (holder is OrderItemViewHolder) {
            holder.apply {
                referenceText.text = order.reference
                // A new formatter is built on every bind using the device locale. It gives
                // month/day/year, the literal word at, then a 12-hour time with an AM/PM marker.
                datetimeText.text = SimpleDateFormat("MM/dd/yyyy 'at' hh:mm aaa", Locale.getDefault())
                    .format(order.createdAt)
                // The quantity is converted with toInt() before the comparison, so only counts
                // above one are plural: 2 gives "Total (2 items):", 1 gives "Total (1 item):" and
                // 0 gives "Total (0 item):".
                totalItemsText.text = "Total (${order.totalQuantity.toInt()} ${if (order.totalQuantity.toInt()
                    > 1
                ) "items" else "item"}):"
                totalText.text = CurrencyFormatter.format(order.total)
                customerDetailsText.text = order.customer.name
                // The divider is hidden on every bind, so no row ever shows it.
                ViewVisibility.hide(lineView)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.order_listitem
    }

    class OrderItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : BindableItem.BindableViewHolder(view, adapter, false) {
        /**
         * Assigned in the first init block from the already inflated view, not by inflating a new
         * one.
         */
        val binding: OrderListitemBinding

        init {
            // binds the order_listitem layout, failing on the first missing view
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            // Each lookup throws a NullPointerException that names the resource. A layout missing
            // any of these ids therefore fails when the holder is created, not later during
            // binding.
            val civStatus = view.findViewById<ShapeableImageView>(R.id.civStatus)
                ?: throw missingView(R.id.civStatus)
            val dummyView = view.findViewById<View>(R.id.dummyView)
                ?: throw missingView(R.id.dummyView)
            val guideline2 = view.findViewById<Guideline>(R.id.guideline2)
                ?: throw missingView(R.id.guideline2)
            val line = view.findViewById<View>(R.id.line)
                ?: throw missingView(R.id.line)
            // The root is cast to ConstraintLayout and passed twice to the binding, once as its
            // root and once as the layout view.
            val layout = view as ConstraintLayout
            val tvCustomerDetails = view.findViewById<AppCompatTextView>(R.id.tvCustomerDetails)
                ?: throw missingView(R.id.tvCustomerDetails)
            val tvDatetime = view.findViewById<AppCompatTextView>(R.id.tvDatetime)
                ?: throw missingView(R.id.tvDatetime)
            val tvOrderStatus = view.findViewById<AppCompatTextView>(R.id.tvOrderStatus)
                ?: throw missingView(R.id.tvOrderStatus)
            val tvReference = view.findViewById<AppCompatTextView>(R.id.tvReference)
                ?: throw missingView(R.id.tvReference)
            val tvTotal = view.findViewById<AppCompatTextView>(R.id.tvTotal)
                ?: throw missingView(R.id.tvTotal)
            val tvTotalItems = view.findViewById<AppCompatTextView>(R.id.tvTotalItems)
                ?: throw missingView(R.id.tvTotalItems)
            binding = OrderListitemBinding(
                layout, civStatus, dummyView, guideline2, line, layout, tvCustomerDetails,
                tvDatetime, tvOrderStatus, tvReference, tvTotal, tvTotalItems
            )
        }

        /**
         * These properties read binding, and Kotlin runs initializers in declaration order, so
         * they must stay below the init block that assigns it.
         */
        val referenceText = binding.tvReference
        val totalItemsText = binding.tvTotalItems
        val datetimeText = binding.tvDatetime
        val totalText = binding.tvTotal
        val customerDetailsText = binding.tvCustomerDetails
        val lineView = binding.line

        init {
            // The position is read at tap time, so a row that has moved reports its current
            // position. When the adapter has no listener, taps do nothing.
            view.setOnClickListener { adapter.mItemClickListener?.onItemClick(view, flexibleAdapterPosition) }
        }
    }
}

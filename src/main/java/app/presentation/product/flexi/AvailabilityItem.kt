/*
 * Shows a category's product counts as a FlexibleAdapter row, from the product_availability_item
 * layout. createViewHolder builds an AvailabilityViewHolder, which checks all ten child views
 * before wrapping them in a binding. bindViewHolder fills in the title and counts. It also wires
 * the available and not-available sections to the callback, passing true or false. Equality and
 * hashing come from the AvailabilityInfo values.
 */
package app.presentation.product.flexi

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.ProductAvailabilityItemBinding
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem

class AvailabilityItem(
        private val availabilityInfo: AvailabilityInfo,
        private val onButtonClicked: (Boolean) -> Unit
) : BindableItem() {

  /**
   * Two AvailabilityItems compare equal when their counts and category are the same; the exact
   * class is checked.
   */
  override fun equals(other: Any?): Boolean {
    return AvailabilityItem::class.java == other?.javaClass && other is AvailabilityItem && availabilityInfo == other.availabilityInfo
  }

  /**
   * Category is left out, which is still consistent with equals. Items that differ only in
   * category get the same hash. For example, total 10, available 7, notAvailable 3 gives
   * (10*31+7)*31+3 = 9830.
   */
  override fun hashCode(): Int {
    var result = availabilityInfo.total
    result = 31 * result + availabilityInfo.available
    result = 31 * result + availabilityInfo.notAvailable
    return result
  }

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): BindableItem.BindableViewHolder {
    return AvailabilityViewHolder(view, adapter)
  }

  override fun getLayoutRes(): Int {
    return R.layout.product_availability_item
  }

  override fun bindViewHolder(
          adapter: FlexibleAdapter<IFlexible<*>>,
          holder: BindableItem.BindableViewHolder,
          position: Int,
          payloads: MutableList<Any>
  ) {
    val viewHolder = holder
    if (viewHolder is AvailabilityViewHolder) {
      // Upper-cases only the first character of the category and appends the total; category
      // "drinks" with total 12 shows "Drinks (12)".
      viewHolder.productCountView.text = "${availabilityInfo.category.replaceFirstChar { it.titlecase() }} (${availabilityInfo.total})"
      viewHolder.availableCountView.text = availabilityInfo.available.toString()
      viewHolder.notAvailableCountView.text = availabilityInfo.notAvailable.toString()

      // The listeners are set again on every bind and replace the old ones, so a recycled holder
      // calls this item's callback rather than a previous item's.
      viewHolder.availableLayout.setOnClickListener {
        onButtonClicked(true)
      }

      viewHolder.notAvailableLayout.setOnClickListener {
        onButtonClicked(false)
      }
    }
  }

  class AvailabilityViewHolder(
          view: View,
          adapter: FlexibleAdapter<*>
  ): BindableItem.BindableViewHolder(view, adapter, false) {

    val binding: ProductAvailabilityItemBinding
    val availableCountView: AppCompatTextView
    val notAvailableCountView: AppCompatTextView
    val productCountView: AppCompatTextView
    val availableLayout: ConstraintLayout
    val notAvailableLayout: ConstraintLayout

    /**
     * Every lookup must succeed; the check below throws on the first null, in the order listed.
     */
    init {
      val clAvailable = view.findViewById<ConstraintLayout>(R.id.clAvailable)
      val clNotAvailable = view.findViewById<ConstraintLayout>(R.id.clNotAvailable)
      val ivCheck = view.findViewById<AppCompatImageView>(R.id.ivCheck)
      val ivNotAvailable = view.findViewById<AppCompatImageView>(R.id.ivNotAvailable)
      val llAvailability = view.findViewById<LinearLayout>(R.id.llAvailability)
      val tvAvailableCount = view.findViewById<AppCompatTextView>(R.id.tvAvailableCount)
      val tvAvailableLabel = view.findViewById<AppCompatTextView>(R.id.tvAvailableLabel)
      val tvNotAvailableCount = view.findViewById<AppCompatTextView>(R.id.tvNotAvailableCount)
      val tvNotAvailableLabel = view.findViewById<AppCompatTextView>(R.id.tvNotAvailableLabel)
      val tvProductCount = view.findViewById<AppCompatTextView>(R.id.tvProductCount)

      // Report the first missing child view, in layout order
      val missingId: Int? = when {
        clAvailable == null -> R.id.clAvailable
        clNotAvailable == null -> R.id.clNotAvailable
        ivCheck == null -> R.id.ivCheck
        ivNotAvailable == null -> R.id.ivNotAvailable
        llAvailability == null -> R.id.llAvailability
        tvAvailableCount == null -> R.id.tvAvailableCount
        tvAvailableLabel == null -> R.id.tvAvailableLabel
        tvNotAvailableCount == null -> R.id.tvNotAvailableCount
        tvNotAvailableLabel == null -> R.id.tvNotAvailableLabel
        tvProductCount == null -> R.id.tvProductCount
        else -> null
      }
      if (missingId != null) {
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      val infoLayout = view as LinearLayout

      // The views are passed by position, so their order must match the binding constructor, with
      // the root first.
      binding = ProductAvailabilityItemBinding(
              infoLayout,
              clAvailable,
              clNotAvailable,
              ivCheck,
              ivNotAvailable,
              llAvailability,
              tvAvailableCount,
              tvAvailableLabel,
              tvNotAvailableCount,
              tvNotAvailableLabel,
              tvProductCount
      )

      productCountView = binding.tvProductCount
      availableCountView = binding.tvAvailableCount
      notAvailableCountView = binding.tvNotAvailableCount
      availableLayout = binding.clAvailable
      notAvailableLayout = binding.clNotAvailable
    }
  }
}

package app.presentation.product.flexi

import android.widget.CompoundButton

/**
 * Notifies the item's listener only when the toggle state differs from the
 * state the item was bound with.
 */
class AvailabilityToggleListener(
    private val item: ProductFlexiItem) : CompoundButton.OnCheckedChangeListener {
    /**
     * item.isChecked changes only on bind, so flipping back to the bound state before a rebind
     * sends nothing.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked != item.isChecked) {
            item.listener.onAvailabilityToggled(item.product)
        }
    }
}

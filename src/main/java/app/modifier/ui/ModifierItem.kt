/*
 * List row for one modifier option, shown under a ModifierFlexiHeader section in a
 * FlexibleAdapter. On bind it fills in the code, name and price text from its ModifierOptions,
 * works out the switch state from the option's availability, and records that state in checked. A
 * ModifierItemToggleListener is attached after each bind. It compares each switch change against
 * checked and forwards real changes to the ModifierToggleListener passed in. Equality and hashing
 * go by option id alone.
 */
package app.modifier.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.format.CurrencyFormatter
import app.format.ViewVisibility.hide
import app.format.ViewVisibility.show
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.TalleTraItemBinding
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem.BindableViewHolder

class ModifierItem(
    id: Int,
    var modifierHeader: ModifierFlexiHeader,
    val listener: ModifierToggleListener,
    var option: ModifierOptions
    ) : BindableItem(), ISectionable<BindableViewHolder, ModifierFlexiHeader> {

    /**
     * Holds the switch state from the latest bind. It starts true and is overwritten in
     * bindViewHolder; the toggle listener reads it to ignore changes that match it.
     */
    var checked = true

    @Suppress("unused")
    class ModifierItemViewHolder(view: View,
                                 adapter: FlexibleAdapter<*>) :
        BindableViewHolder(view, adapter, false) {
        val binding = TalleTraItemBinding.bind(view)
        val toggle: SwitchCompat = binding.scToggle
        val nameText: AppCompatTextView = binding.tvProductModifierName
        val priceText: AppCompatTextView = binding.tvProductModifierPrice
        val codeText: AppCompatTextView = binding.tvCode
        val globallyText: AppCompatTextView = binding.tvProductModifierGlobally
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): BindableViewHolder {
        // Turns sticky headers off on the adapter each time a row holder is created.
        adapter.setStickyHeaders(false)
        return ModifierItemViewHolder(view, adapter)
    }

    /**
     * Lets the adapter move this item under a different header section.
     */
    override fun setHeader(header: ModifierFlexiHeader) {
        this.modifierHeader = header
    }

    override fun getHeader(): ModifierFlexiHeader {
        return modifierHeader
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: BindableViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (holder) {
            is ModifierItem.ModifierItemViewHolder -> {
                val o = option
                // Example: code "A1" shows "A1 • " before the name. A blank or whitespace-only
                // code hides that view.
                if (o.code.isNotBlank()) {
                    show(holder.codeText)
                    holder.codeText.text = o.code + " " + Typography.bullet + " "
                } else {
                    hide(holder.codeText)
                }
                holder.nameText.text = o.name
                // Shown as an add-on cost: "+ " followed by the CurrencyFormatter output for the
                // price.
                holder.priceText.text = "+ ${CurrencyFormatter.format(o.price)}"
                // When productAvailable is true or null, the option's own available flag sets the
                // switch and the globally label stays hidden. When it is false, the label is shown
                // and the switch is forced off.
                when (o.productAvailable) {
                    true -> {
                        hide(holder.globallyText)
                        this.checked = o.available
                    }
                    false -> {
                        show(holder.globallyText)
                        this.checked = o.productAvailable ?: false
                    }
                    null -> {
                        hide(holder.globallyText)
                        this.checked = o.available
                    }

                }

                // The listener is detached before isChecked is set, so setting the state from code
                // on a recycled view fires no toggle callback. It is then reattached for this
                // item.
                holder.toggle.setOnCheckedChangeListener(null)
                holder.toggle.isChecked = this.checked
                holder.toggle.setOnCheckedChangeListener(
                    ModifierItemToggleListener(this)
                )
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.product_modifiers_item
    }

    override fun equals(other: Any?): Boolean {
        // The exact class must match, so subclasses never compare equal. After that only option id
        // counts, so a changed name or price still equals the same item.
        if (other?.javaClass != ModifierItem::class.java) return false
        return (other as? ModifierItem) != null && this.option.id == other.option.id
    }

    /**
     * Hashes the option id alone, matching what equals compares.
     */
    override fun hashCode(): Int {
        return this.option.id.hashCode()
    }
}

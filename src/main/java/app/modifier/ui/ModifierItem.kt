package app.modifier.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.format.CurrencyFormatter
import app.format.flexible.items.BindableItem
import app.format.flexible.items.BindableItem.BindableViewHolder
import app.format.view.hide
import app.format.view.show
import app.ui.binding2.TalleTraItemBinding
import r.a.b.c
import r.a.b.h.d
import r.a.b.h.f
import net.tornerel.merchant.R

class ModifierItem(
    id: Int,
    var modifierHeader: ModifierFlexiHeader,
    val listener: ModifierToggleListener,
    var option: ModifierOptions
    ) : BindableItem(), f<BindableViewHolder, ModifierFlexiHeader> {

    /**
     * Rewritten from option on every bind. The toggle listener compares against it to tell user
     * changes from the bound state.
     */
    var checked = true

    @Suppress("unused")
    class ModifierItemViewHolder(view: View,
                                 adapter: c<d<RecyclerView.ViewHolder>>) :
        BindableViewHolder(view, adapter, false) {
        val binding = TalleTraItemBinding.bind(view)
        val toggle: SwitchCompat = binding.scToggle
        val nameText: AppCompatTextView = binding.tvProductModifierName
        val priceText: AppCompatTextView = binding.tvProductModifierPrice
        val codeText: AppCompatTextView = binding.tvCode
        val globallyText: AppCompatTextView = binding.tvProductModifierGlobally
    }

    override fun l(
        view: View,
        adapter: c<d<RecyclerView.ViewHolder>>
    ): BindableViewHolder {
        adapter.v0(false)
        return ModifierItemViewHolder(view, adapter)
    }

    override fun o(header: ModifierFlexiHeader) {
        this.modifierHeader = header
    }

    override fun p(): ModifierFlexiHeader {
        return modifierHeader
    }

    override fun s(
        adapter: c<*>,
        holder: BindableViewHolder,
        position: Int,
        payloads: List<Any?>?
    ) {
        when (holder) {
            is ModifierItem.ModifierItemViewHolder -> {
                val o = option
                if (o.code.isNotBlank()) {
                    holder.codeText.show()
                    // Code "A1" gives the prefix "A1 • " before the name. A blank code hides this
                    // view instead.
                    holder.codeText.text = o.code + " " + Typography.bullet + " "
                } else {
                    holder.codeText.hide()
                }
                holder.nameText.text = o.name
                holder.priceText.text = "+ ${CurrencyFormatter.format(o.price)}"
                // False shows the global label and always turns the switch off, whatever available
                // says. True and null both follow available.
                when (o.productAvailable) {
                    true -> {
                        holder.globallyText.hide()
                        this.checked = o.available
                    }
                    false -> {
                        holder.globallyText.show()
                        this.checked = o.productAvailable ?: false
                    }
                    null -> {
                        holder.globallyText.hide()
                        this.checked = o.available
                    }

                }

                // Clear the listener first. Holders are reused, so setting isChecked would
                // otherwise fire the listener left by the previously bound item.
                holder.toggle.setOnCheckedChangeListener(null)
                holder.toggle.isChecked = this.checked
                holder.toggle.setOnCheckedChangeListener(
                    ModifierItemToggleListener(this)
                )
            }
        }
    }

    override fun d(): Int {
        return R.layout.product_modifiers_item
    }

    override fun equals(other: Any?): Boolean {
        // Needs an exact class match, so subclasses never compare equal. Identity is option.id
        // only.
        if (other?.javaClass != ModifierItem::class.java) return false
        return (other as? ModifierItem) != null && this.option.id == other.option.id
    }

    override fun hashCode(): Int {
        return this.option.hashCode()
    }
}

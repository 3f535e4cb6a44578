/*
 * Header row for a FlexibleAdapter list that groups modifier options under one modifier and shows
 * its name and option count. The adapter calls createViewHolder to build a
 * ModifierHeaderViewHolder from the layout, then calls bindViewHolder to fill in its text.
 * ModifierItem rows point to an instance of this header through their section link.
 */
package app.modifier.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import java.util.Locale
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.TalleTraHeaderItemBinding
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem.BindableViewHolder

class ModifierFlexiHeader constructor(val modifierId: Int, val name: String, val count: Int) :
    BindableItem(), IHeader<BindableViewHolder> {
    init {
        // Starts hidden, as a header does, so the adapter inserts it above the options linked to it.
        isHidden = true
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): BindableViewHolder {
        return ModifierHeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: BindableViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (holder) {
            is ModifierFlexiHeader.ModifierHeaderViewHolder -> {
                // Example: name "Milk" and count 3 show as "MILK (3)". Upper-casing follows the
                // device's default locale.
                holder.nameText.text = "${name.uppercase(Locale.getDefault())} ($count)"
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.product_modifiers_header_item
    }

    class ModifierHeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        BindableViewHolder(view, adapter, false) {
        /**
         * Binds the header layout's views once per holder, so later binds only set text.
         */
        val binding: TalleTraHeaderItemBinding = TalleTraHeaderItemBinding.bind(view)
        val nameText: AppCompatTextView = binding.tvModifierName
    }

    /**
     * Count is left out, so a header rebuilt with a new option count still equals the old one with
     * the same id and name.
     */
    override fun equals(other: Any?): Boolean {
        return other is ModifierFlexiHeader && this.modifierId == other.modifierId && this.name == other.name
    }

    /**
     * Hashing uses only modifierId, which keeps it consistent with equals, since equal headers
     * always share that id.
     */
    override fun hashCode(): Int {
        return modifierId
    }

    override fun toString(): String {
        return "ModifierFlexiHeader(id=$modifierId, name=$name, count=$count)"
    }
}

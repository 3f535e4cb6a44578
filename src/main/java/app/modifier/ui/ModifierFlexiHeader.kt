package app.modifier.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.format.flexible.items.BindableItem
import app.format.flexible.items.BindableItem.BindableViewHolder
import app.ui.binding2.TalleTraHeaderItemBinding
import java.util.Locale
import r.a.b.c
import r.a.b.h.d
import r.a.b.h.e
import net.tornerel.merchant.R

/**
 * Equality uses modifierId and name but not count, so a header whose count alone changed still
 * compares equal. hashCode uses modifierId only, which equal headers always share.
 */
class ModifierFlexiHeader constructor(val modifierId: Int, val name: String, val count: Int) :
    BindableItem(), e<BindableViewHolder> {
    override fun l(
        view: View,
        adapter: c<d<RecyclerView.ViewHolder>>
    ): BindableViewHolder {
        return ModifierHeaderViewHolder(view, adapter)
    }

    override fun s(
        adapter: c<*>?,
        holder: BindableViewHolder,
        position: Int,
        payloads: List<Any?>?
    ) {
        when (holder) {
            is ModifierFlexiHeader.ModifierHeaderViewHolder -> {
                // For name "Size" and count 3 this shows "SIZE (3)". Uppercasing follows the
                // device's default locale.
                holder.nameText.text = "${name.uppercase(Locale.getDefault())} ($count)"
            }
        }
    }

    override fun d(): Int {
        return R.layout.product_modifiers_header_item
    }

    class ModifierHeaderViewHolder(view: View, adapter: c<*>) :
        BindableViewHolder(view, adapter, false) {
        val binding: TalleTraHeaderItemBinding = TalleTraHeaderItemBinding.bind(view)
        val nameText: AppCompatTextView = binding.tvModifierName
    }

    override fun equals(other: Any?): Boolean {
        return other is ModifierFlexiHeader && this.modifierId == other.modifierId && this.name == other.name
    }

    override fun hashCode(): Int {
        return modifierId
    }

    override fun toString(): String {
        return "ModifierFlexiHeader(id=$modifierId, name=$name, count=$count)"
    }
}

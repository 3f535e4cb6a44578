package app.presentation.product.flexi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.tornerel.merchant.R
import net.store.merchant.databinding.SectionHeaderBinding
import net.store.merchant.toolbox.ui.recycler.item.BindableItem

@Suppress("EqualsOrHashCode")
/**
 * The item of the header listings
 */
class SectionHeaderItem(private val productHeader: String) :
        BindableItem<BindableItem.BindableViewHolder>() {

    /**
     * Two headers with the same text are equal; hashCode uses the same text to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return javaClass == other?.javaClass && other is SectionHeaderItem
                && productHeader == other.productHeader
    }

    override fun hashCode() = productHeader.hashCode()

    /**
     * Returns the section header layout for this item.
     */
    override fun d() = R.layout.section_header

    override fun l(view: View,
                   adapter: r.a.b.c<r.a.b.h.d<RecyclerView.ViewHolder>>): RecyclerView.ViewHolder
            = SectionHeaderViewHolder(view, adapter)

    /**
     * Sets the text only when the holder is a SectionHeaderViewHolder; any other holder is left
     * unchanged.
     */
    override fun s(adapter: r.a.b.c<r.a.b.h.d<RecyclerView.ViewHolder>>?, holder: BindableItem.BindableViewHolder,
                   position: Int, payloads: MutableList<Any?>?) {
        (holder as? SectionHeaderViewHolder)?.nameView?.text = productHeader
    }

    class SectionHeaderViewHolder(view: View,
                                  adapter: r.a.b.c<r.a.b.h.d<RecyclerView.ViewHolder>>
    ) : BindableItem.BindableViewHolder(view, adapter, false) {
        /**
         * The binding is made once per holder, so every bind reuses the same tvName view.
         */
        val binding = SectionHeaderBinding.bind(view)
        val nameView = binding.tvName
    }
}

/*
 * A list item that shows one header string in the section_header layout. The adapter gets a
 * SectionHeaderViewHolder from createViewHolder, and bindViewHolder writes the string into that
 * holder's name view.
 */
package app.presentation.product.flexi

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.SectionHeaderBinding
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem

@Suppress("EqualsOrHashCode")
/**
 * The item of the header listings
 */
class SectionHeaderItem(private val productHeader: String) :
        BindableItem() {

    /**
     * Two headers are equal only when they are the same class with the same text, which keeps
     * equality consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return javaClass == other?.javaClass && other is SectionHeaderItem
                && productHeader == other.productHeader
    }

    override fun hashCode() = productHeader.hashCode()

    override fun getLayoutRes() = R.layout.section_header

    override fun createViewHolder(view: View,
                   adapter: FlexibleAdapter<IFlexible<*>>): BindableItem.BindableViewHolder
            = SectionHeaderViewHolder(view, adapter)

    /**
     * A holder of any other type is left unbound without an error.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: BindableItem.BindableViewHolder,
                   position: Int, payloads: MutableList<Any>) {
        (holder as? SectionHeaderViewHolder)?.nameView?.text = productHeader
    }

    class SectionHeaderViewHolder(view: View,
                                  adapter: FlexibleAdapter<*>
    ) : BindableItem.BindableViewHolder(view, adapter, false) {
        /**
         * The binding and the name view are looked up once, when the holder is created.
         */
        val binding = SectionHeaderBinding.bind(view)
        val nameView = binding.tvName
    }
}

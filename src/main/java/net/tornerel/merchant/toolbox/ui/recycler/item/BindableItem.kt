package net.tornerel.merchant.toolbox.ui.recycler.item

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A FlexibleAdapter item of the app's lists; every row is held by a BindableViewHolder.
 */
abstract class BindableItem : AbstractFlexibleItem<BindableItem.BindableViewHolder>() {

    open class BindableViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
        stickyHeader: Boolean
    ) : FlexibleViewHolder(view, adapter, stickyHeader)
}

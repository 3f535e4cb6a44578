/*
 * List item for a FlexibleAdapter that uses the order_details_hacked_line layout and makes its
 * dummyView visible on each bind. createViewHolder wraps each view in HackedLineViewHolder, and
 * bindViewHolder acts only on that holder type. Equality is by instance, so two items with the
 * same flag still count as different entries in the adapter.
 */
package app.orderdetails.presenter

import android.view.View
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem
import app.format.ViewVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.OrderDetailsHackedLineBinding

class OrderDetailsHackedLineItem(
    val hacked: Boolean
) : BindableItem() {

    // Identity-based, matching equals()
    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun getLayoutRes(): Int = R.layout.order_details_hacked_line

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): BindableItem.BindableViewHolder {
        return HackedLineViewHolder(
            view = view,
            adapter = adapter
        )
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        binder: BindableItem.BindableViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Other holder types are ignored and their views are left unchanged.
        when(binder) {
            is HackedLineViewHolder -> ViewVisibility.show(binder.dummyView)
            else -> Unit
        }
    }

    class HackedLineViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : BindableItem.BindableViewHolder(
        view,
        adapter,
        false
    ) {

        /**
         * The binding is made once per holder, so each bind reuses the same dummyView reference.
         */
        val binding = OrderDetailsHackedLineBinding.bind(view)

        val dummyView = binding.dummyView
    }
}

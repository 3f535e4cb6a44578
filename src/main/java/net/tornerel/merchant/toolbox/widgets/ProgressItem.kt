/*
 * Footer item for a FlexibleAdapter list that shows a progress bar while more data can load. Every
 * ProgressItem equals every other and all share one hash, so the adapter treats any two instances
 * as the same item. Each bind derives the status from the adapter's endless-scroll flag and a
 * NO_MORE_LOAD payload, sets the bar's visibility from it, then resets the finished statuses to
 * MORE_TO_LOAD.
 */
package net.tornerel.merchant.toolbox.widgets

import android.view.View
import android.widget.ProgressBar
import net.tornerel.merchant.databinding.ProgressItemLayoutBinding
import app.format.ViewVisibility
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem.BindableViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.merchant.R
import net.tornerel.merchant.toolbox.widgets.ProgressItem.ProgressStatus.*

class ProgressItem : BindableItem() {

    /**
     * Returns the current status of this footer.
     */
    /**
     * Sets the current status of this footer.
     */
    var status: ProgressStatus = MORE_TO_LOAD

    override fun equals(inObject: Any?): Boolean {
        return inObject is ProgressItem
    }

    override fun hashCode(): Int {
        return ProgressItem::class.java.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): BindableViewHolder {
        return ProgressHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: BindableViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is ProgressHolder) {
            // Start hidden; only MORE_TO_LOAD shows the progress bar
            ViewVisibility.hide(holder.progressBar)
            // A disabled endless scroll takes precedence, so a NO_MORE_LOAD payload is then
            // ignored. DISABLE_ENDLESS is not reset below, so the bar stays hidden on later binds
            // until the status is changed again.
            if (!adapter.isEndlessScrollEnabled) {
                status = DISABLE_ENDLESS
            } else if (payloads.contains(Payload.NO_MORE_LOAD)) {
                status = NO_MORE_LOAD
            }

            when (status) {
                MORE_TO_LOAD -> ViewVisibility.show(holder.progressBar)
                DISABLE_ENDLESS -> ViewVisibility.hide(holder.progressBar)
                // Example: a bind with a NO_MORE_LOAD payload hides the bar once and resets the
                // status to MORE_TO_LOAD, so the next bind without that payload shows the bar
                // again. ON_CANCEL and ON_ERROR reach this branch only when the status is set from
                // outside.
                NO_MORE_LOAD,
                ON_CANCEL,
                ON_ERROR -> {
                    ViewVisibility.hide(holder.progressBar)
                    status = MORE_TO_LOAD
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.progress_item_layout
    }

    // The view binding is made once per holder, and progressBar is the view that bindViewHolder
    // shows or hides.
    class ProgressHolder(view: View, adapter: FlexibleAdapter<*>) : BindableViewHolder(view, adapter, false) {
        val binding = ProgressItemLayoutBinding.bind(view)

        var progressBar: ProgressBar = binding.progressBar
    }

    enum class ProgressStatus {
        MORE_TO_LOAD,
        DISABLE_ENDLESS,
        NO_MORE_LOAD,
        ON_CANCEL,
        ON_ERROR
    }
}

/*
 * One row of the category list: a FlexibleAdapter item that shows a category name and marks the
 * row with an indicator while the adapter has its position selected. Equality and hash use only
 * categoryName, so two items with the same name count as the same item, including when the sheet
 * looks up a position with getGlobalPositionOf.
 */
package app.presentation.bottomsheets.categories

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.format.ViewVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.ProductCategoriesBottomsheetListitemsBinding

class CategoryItem(val categoryName: String) :
    AbstractFlexibleItem<CategoryItem.CategoryViewHolder>() {

    override fun equals(other: Any?): Boolean {
        if(other !is CategoryItem) return false
        return categoryName == other.categoryName
    }

    override fun hashCode(): Int {
        var result = categoryName?.hashCode() ?: 0
        return result
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): CategoryViewHolder {
        return CategoryViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: CategoryViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The indicator follows the adapter's selection, not state in the item, so rows must be
        // rebound after a selection change for it to update.
        holder.nameText.text = categoryName
        if(adapter.selectedPositions.contains(position)) {
            ViewVisibility.show(holder.indicatorView)
        }
        else {
            ViewVisibility.invisible(holder.indicatorView)
        }
    }

    /**
     * The adapter inflates this layout for the row and passes the view to createViewHolder.
     */
    override fun getLayoutRes(): Int {
        return R.layout.product_categories_bottomsheet_listitems
    }

    class CategoryViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter, false) {
        /**
         * Bound to the view the adapter inflated, so nameText and indicatorView come from that
         * row's layout.
         */
        val binding: ProductCategoriesBottomsheetListitemsBinding =
            ProductCategoriesBottomsheetListitemsBinding.bind(view)

        val nameText: TextView = binding.tvProductCategoryName
        val indicatorView: ImageView =
            binding.ivIndicator
    }
}

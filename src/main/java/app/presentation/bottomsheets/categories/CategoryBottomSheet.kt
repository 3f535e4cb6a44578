/*
 * Shows a list of categories in a bottom sheet that opens expanded and cannot be hidden, and
 * reports the chosen category to the host through onCategorySelected. A tap selects exactly one
 * row in the FlexibleAdapter, redraws the list and calls back on the main thread. Cancelling the
 * sheet or pressing close reports the current selection, or the first row when nothing is
 * selected. The host fills adapter and decides in the callback whether to dismiss. Coroutines run
 * in a scope the sheet owns, which is cancelled in onDestroy.
 */
package app.presentation.bottomsheets.categories

import android.annotation.SuppressLint
import android.os.Bundle
import android.app.Dialog
import android.content.DialogInterface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.merchant.R
import net.tornerel.merchant.databinding.ProductCategoriesBottomsheetBinding
import net.tornerel.merchant.toolbox.LockedBottomSheetBehavior
import kotlin.math.roundToInt

class CategoryBottomSheet : BottomSheetDialogFragment(),
    FlexibleAdapter.OnItemClickListener {

    companion object {
        const val INITIAL_POSITION = 0
    }
    /**
     * Public so the host can load the items. It is created on first use and lives as long as this
     * fragment instance, not its view.
     */
    val adapter: FlexibleAdapter<CategoryItem> by lazy {
        FlexibleAdapter(mutableListOf())
    }

    /**
     * Inflated once from the fragment's layoutInflater on first access; onCreateView returns its
     * root, so one view tree serves this fragment instance.
     */
    private val binding: ProductCategoriesBottomsheetBinding by lazy {
        ProductCategoriesBottomsheetBinding.inflate(layoutInflater)
    }

    /**
     * The sheet comes first, so the callback can call dismiss() or other sheet members on it.
     */
    var onCategorySelected: ((bottomSheet: CategoryBottomSheet, categoryItem: CategoryItem, position: Int) -> Unit)? = null
    /**
     * Main-dispatcher scope with its own Job, so launched work touches views on the UI thread and
     * is all cancelled together in onDestroy.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Job() + Dispatchers.Main)
    }

    /**
     * Holds the queued click callback so a newer tap can cancel one that has not run yet.
     */
    private var itemClickJob: Job? = null
    var selectFirstOnLoad: Boolean = true

    /**
     * Clears the old selection before toggling, so at most one position is selected; tapping row 2
     * after row 0 leaves selectedPositions = [2].
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        adapter.clearSelection()
        adapter.toggleSelection(position)
        itemClickJob?.cancel()
        // notifyDataSetChanged rebinds every row, so each CategoryItem redraws its indicator from
        // the new selection before the host is told.
        itemClickJob = scope.launch {
            adapter.notifyDataSetChanged()
            onCategorySelected?.invoke(this@CategoryBottomSheet, adapter.getItem(position)!!, position)
        }
        return true
    }

    /**
     * Builds the dialog here so the show listener can size and lock the sheet once its views
     * exist.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener {
            val behavior = dialog.behavior
            // Peek height of 384 dp converted to pixels with the screen density, e.g. 768 px at
            // density 2.0.
            behavior.peekHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                384.0f,
                resources.displayMetrics
            ).roundToInt()

            // design_bottom_sheet is the Material frame that wraps the content; !! throws if the
            // dialog layout lacks it.
            val bottomSheet: FrameLayout = dialog.findViewById(R.id.design_bottom_sheet)!!
            val parent: CoordinatorLayout = bottomSheet.parent as CoordinatorLayout

            // Keep the sheet fully expanded and not hideable
            val bottomSheetBehavior = LockedBottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.isHideable = false
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Asks the coordinator's parent for a new layout so the expanded state and peek height
            // take effect.
            parent.parent.requestLayout()
        }

        return dialog
    }

    /**
     * A back press or outside tap still reports a category, the same as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        notifySelectedCategory()
    }

    /**
     * Uses the first selected position; with no selection it falls back to row 0, and on an empty
     * list it calls nothing. E.g. selection [4] reports item 4; no selection over 5 items reports
     * item 0.
     */
    private fun notifySelectedCategory() {
        val selectedPos = adapter.selectedPositions
        val pos = selectedPos.firstOrNull() ?: -1
        val selectedCategory: CategoryItem? = if(adapter.selectedItemCount > 0) {
            adapter.getItem(pos)
        } else if(adapter.itemCount > 0){
            adapter.getItem(0)
        }
        else null
        selectedCategory?.let { onCategorySelected?.invoke(this, it, adapter.getGlobalPositionOf(it)) }
    }

    /**
     * Cancels any pending click or close coroutine so none touches the sheet after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        TypedValue().also {
            val arr = requireContext().obtainStyledAttributes(
                it.data, intArrayOf(
                    R.attr.colorSecondaryVariant,
                    R.attr.colorSecondary,
                    R.attr.colorBackground
                )
            )
            val itemDefaultColor = arr.getColor(0, 0)
            val itemSelectedColor = arr.getColor(1, 0)
            val bgColor = arr.getColor(2, 0)
            arr.recycle()
        }

        // A grid of one column, so each category takes a full row.
        binding.rvACategoryList.adapter = adapter
        binding.rvACategoryList.layoutManager =
            SmoothScrollGridLayoutManager(requireContext(), 1)

        adapter.mItemClickListener = this
        // Expand the sheet once the user scrolls down a longer list
        binding.rvACategoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a downward scroll (dy > 0) over more than three items expands the sheet: 4
                // items expand it, 3 do not.
                if (dy > 0 && adapter.itemCount > 3) {
                    val behavior = (dialog as BottomSheetDialog).behavior
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        binding.ibtnClose.setOnClickListener {
            // Reports the selection, waits 100 ms, then dismisses; because it runs in scope,
            // onDestroy can cancel the wait.
            scope.launch {
                notifySelectedCategory()
                delay(100L)
                dismiss()
            }
        }
        // Scrolls an existing selection into view when the view is built, e.g. when the adapter
        // already holds a pick.
        if (adapter.selectedItemCount != 0) {
            binding.rvACategoryList.scrollToPosition(adapter.selectedPositions.first())
        }
        return binding.root
    }
}

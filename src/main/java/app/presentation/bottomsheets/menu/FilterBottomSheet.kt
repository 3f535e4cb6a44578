/*
 * Lets the user pick one of three product sort orders in a bottom sheet. The initial sort comes
 * from the fragment arguments, is stored in currentSort, and is shown as a single visible check
 * mark. Tapping a row changes currentSort and moves the check. Apply calls
 * onFilterBottomSheetListener only when the choice differs from the argument, then dismisses.
 */
package app.presentation.bottomsheets.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.format.ViewVisibility.invisible
import app.format.ViewVisibility.show
import app.ui.extensions.onClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.tornerel.merchant.databinding.ProductFilterBottomsheetBinding
import net.tornerel.merchant.toolbox.SortEnum

class FilterBottomSheet : BottomSheetDialogFragment() {
    companion object {
        private const val KEY_CURRENT_SORT = "key_current_sort"
    }

    /**
     * This must be assigned before Apply is pressed with a changed sort, or accessing it throws.
     */
    lateinit var onFilterBottomSheetListener: OnSortSelectedListener

    /**
     * The binding is inflated once, on first access, and the same instance is kept for the life of
     * the fragment.
     */
    private val binding: ProductFilterBottomsheetBinding by lazy {

        ProductFilterBottomsheetBinding.inflate(layoutInflater)
    }

    /**
     * This placeholder is always overwritten in onViewCreated before any click can read it.
     */
    private var currentSort = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is set here, before the dialog is shown in onStart, so it runs on the first
        // show.
        dialog!!.setOnShowListener(BottomSheetShowListener(this))

        // Bundle.getInt returns 0 for a missing key, so any value that matches neither
        // RECENTLY_ADDED nor DESCENDING, including a missing one, falls through to ascending.
        when (requireArguments().getInt(KEY_CURRENT_SORT)) {

            SortEnum.RECENTLY_ADDED.value -> {
                currentSort = SortEnum.RECENTLY_ADDED.value
                invisible(binding.ivProductAscCheck)
                invisible(binding.ivProductDescCheck)
                show(binding.ivProductRecAddCheck)
            }

            SortEnum.DESCENDING.value -> {
                currentSort = SortEnum.DESCENDING.value
                invisible(binding.ivProductAscCheck)
                show(binding.ivProductDescCheck)
                invisible(binding.ivProductRecAddCheck)
            }

            else -> {
                currentSort = SortEnum.ASCENDING.value
                show(binding.ivProductAscCheck)
                invisible(binding.ivProductDescCheck)
                invisible(binding.ivProductRecAddCheck)
            }
        }

        // This keeps the raw argument, not the normalized currentSort, as the baseline for Apply.
        val args = FilterBottomSheetArgument(requireArguments().getInt(KEY_CURRENT_SORT))

        binding.ibtnClose.onClick {
            dismiss()
        }

        binding.btnApply.onClick {
            // Because the baseline is the raw argument, an argument that fell into the else branch
            // differs from ASCENDING.value (unless it equals it), so Apply then reports ascending
            // even without a tap.
            if (args.currentSort != currentSort) {
                onFilterBottomSheetListener.onSortSelected(currentSort)
            }
            dismiss()
        }

        // Each row handler sets currentSort and shows exactly one check mark, keeping the UI in
        // sync with the value Apply sends.
        binding.clProductAsc.onClick {
            currentSort = SortEnum.ASCENDING.value
            show(binding.ivProductAscCheck)
            invisible(binding.ivProductDescCheck)
            invisible(binding.ivProductRecAddCheck)
        }

        binding.clProductDesc.onClick {
            currentSort = SortEnum.DESCENDING.value
            invisible(binding.ivProductAscCheck)
            show(binding.ivProductDescCheck)
            invisible(binding.ivProductRecAddCheck)
        }

        binding.clProductRecAdd.onClick {
            currentSort = SortEnum.RECENTLY_ADDED.value
            invisible(binding.ivProductAscCheck)
            invisible(binding.ivProductDescCheck)
            show(binding.ivProductRecAddCheck)
        }
    }

    interface OnSortSelectedListener {
        fun onSortSelected(sort: Int)
    }

    /**
     * Holds the sort value the sheet was opened with.
     */
    data class FilterBottomSheetArgument(val currentSort: Int)
}

/*
 * Show listener for FilterBottomSheet's dialog. When the dialog appears, it finds the Material
 * bottom sheet container, gets its behavior through LockedBottomSheetBehavior, and sets the sheet
 * to expanded and not hideable.
 */
package app.presentation.bottomsheets.menu

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.tornerel.merchant.R
import net.tornerel.merchant.toolbox.LockedBottomSheetBehavior

class BottomSheetShowListener(

    private val sheet: FilterBottomSheet

) : DialogInterface.OnShowListener {

    // Opens the sheet fully expanded and prevents it from being hidden.
    override fun onShow(dialogInterface: DialogInterface?) {

        // This throws if the fragment has no dialog, so the listener is only valid when attached
        // to the sheet's own dialog.
        val bottomSheetDialog = sheet.dialog!!

        // design_bottom_sheet is the container view that the Material dialog wraps around the
        // content; the !! fails fast if the layout lacks it.
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )!!

        // The cast assumes the container sits directly in a CoordinatorLayout, whose parent is
        // asked to re-layout below.
        val parent = bottomSheetInternal.parent as CoordinatorLayout

        val bottomSheetBehavior = LockedBottomSheetBehavior.from(bottomSheetInternal)

        bottomSheetBehavior.isHideable = false

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        parent.parent.requestLayout()
    }
}

package app.presentation.bottomsheets.menu

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.tornerel.merchant.R
import net.tornerel.merchant.toolbox.LockedBottomSheetBehavior

/**
 * Locks a MenuBottomSheet's dialog open at full height when it appears: it finds the Material
 * bottom sheet frame, sets it expanded and not hideable, and requests a new layout. It reads the
 * dialog through the fragment, so it depends on the fragment still holding its dialog.
 */
class MenuBottomSheetShowListener(private val bottomSheetFragment: MenuBottomSheet) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = bottomSheetFragment.dialog!!
        val bottomSheet: FrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
        val parent: CoordinatorLayout = bottomSheet.parent as CoordinatorLayout
        val bottomSheetBehavior = LockedBottomSheetBehavior.from(bottomSheet)
        // Keep the sheet fully expanded and not hideable
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Relayout from the coordinator's parent so the expanded state applies at once.
        parent.parent.requestLayout()
    }
}

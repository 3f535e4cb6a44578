package net.tornerel.merchant.toolbox.mvp

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.message.UiMessenger
import app.dialog.base.BaseDialog
import com.google.android.material.snackbar.Snackbar
import net.tornerel.merchant.R

abstract class MerchantBaseDialogFragment: BaseDialog(), UiMessenger {
    override fun showSnackbar(
            root: View,
            message: String,
            shouldRetry: Boolean,
            duration: Int
    ): Snackbar {
        // requireContext() throws IllegalStateException if the fragment is not attached, so call
        // this only while attached.
        return Snackbar.make(root, message, duration).apply {
            l(ContextCompat.getColor(requireContext(), R.color.colorOnBackgroundFlat64))
        }
    }
}

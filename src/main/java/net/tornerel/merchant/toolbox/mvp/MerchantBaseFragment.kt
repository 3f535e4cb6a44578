/*
 * Gives fragments built on SoftInputModeDialog the UiMessenger behaviour: snackbars are made here
 * with the shared background tint, while loading, message and keyboard calls are passed to the
 * host activity. The host must implement UiMessenger, or the cast throws ClassCastException.
 * requireActivity and requireContext throw IllegalStateException once the fragment is detached.
 */
package net.tornerel.merchant.toolbox.mvp

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.message.UiMessenger
import app.dialog.base.SoftInputModeDialog
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import net.tornerel.merchant.R

abstract class MerchantBaseFragment: SoftInputModeDialog(), UiMessenger {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun showSnackbar(
            root: View,
            message: String,
            shouldRetry: Boolean,
            duration: Int
    ): Snackbar {
        return Snackbar.make(root, message, duration).apply {
            setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorOnBackgroundFlat64))
        }
    }

    // Loading and message dialogs are the host activity's.
    override fun showLoadingMessage(title: String?, message: String) = (requireActivity() as UiMessenger).showLoadingMessage(title, message)

    /**
     * With a MerchantActivity host, this dismisses and clears both of that activity's dialogs.
     */
    override fun hideKeyboard() = (requireActivity() as UiMessenger).hideKeyboard()

    override fun dismissLoading() = (requireActivity() as UiMessenger).dismissLoading()
}

/*
 * Implements the UiMessenger calls for activities, keeping two progress dialogs in the inherited
 * loadingDialog and dialogHelper fields. A null field means that dialog is not shown.
 * dismissLoading and showLoadingMessage create and show their dialog only while its field is null,
 * so repeated calls reuse the one on screen. hideKeyboard dismisses both dialogs and clears both
 * fields, so the next call builds fresh dialogs.
 */
package net.tornerel.merchant.toolbox.mvp

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.message.UiMessenger
import app.dialog.base.BaseActivityDialog
import app.dialog.DialogHelper
import app.dialog.LoadingDialog
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import net.tornerel.merchant.R

abstract class MerchantActivity : BaseActivityDialog(), UiMessenger {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun dismissLoading() {
        // A non-null field means a dialog already exists, so the call does nothing. The catch
        // reuses the same tag, so either path registers one fragment under "loading_dialog".
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
            try {
                loadingDialog!!.show(supportFragmentManager, "loading_dialog")
            } catch (e: Exception) {
                // Showing failed, add the dialog through a transaction that tolerates state loss
                supportFragmentManager.beginTransaction().add(0, loadingDialog!!, "loading_dialog").commitAllowingStateLoss()
            }
        }
    }


    override fun showSnackbar(
            root: View,
            message: String,
            shouldRetry: Boolean,
            duration: Int
    ): Snackbar {
        return Snackbar.make(root, message, duration).apply {
            setBackgroundTint(ContextCompat.getColor(this@MerchantActivity, R.color.colorOnBackgroundFlat64))
        }
    }

    override fun showLoadingMessage(title: String?, message: String) {

        if (dialogHelper == null) {
            val dialog = DialogHelper()
            // Title and message go in as fragment arguments when the dialog is first created. A
            // null title is stored as null here, whereas the update branch below shows "Please
            // wait" in its place.
            dialog.arguments = Bundle().apply {
                putString("key_dialog_title", title)
                putString("key_dialog_message", message)
            }
            dialogHelper = dialog
            try {
                dialogHelper!!.show(supportFragmentManager, "loading_with_message_dialog")
            } catch (e: Exception) {
                // Showing failed, add the dialog through a transaction that tolerates state loss
                supportFragmentManager.beginTransaction().add(0, dialogHelper!!, "loading_with_message_dialog").commitAllowingStateLoss()
            }
        } else {
            // Dialog already shown: only update its texts
            dialogHelper?.dialog?.findViewById<AppCompatTextView>(R.id.tvProgressTitle)?.text = title ?: "Please wait"
            // Each safe call becomes a no-op while the fragment has no dialog yet or a view id is
            // not found.
            dialogHelper?.dialog?.findViewById<AppCompatTextView>(R.id.tvProgressMessage)?.text = message
        }
    }

    /**
     * Both dismissals allow state loss, so they work after the activity state has been saved.
     * Clearing the fields afterwards lets the next show call create new dialogs.
     */
    override fun hideKeyboard() {
        dialogHelper?.dismissAllowingStateLoss()
        loadingDialog?.dismissAllowingStateLoss()
        dialogHelper = null
        loadingDialog = null
    }
}

package app.ui.extensions

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.click.DebouncedClickListener

/**
 * A second tap on the same view within a second is ignored.
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) = setOnClickListener(DebouncedClickListener(action))

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)

/**
 * Shows the dialog; once the host's state is saved, adds it through a transaction that tolerates
 * state loss, as MerchantActivity does for its own dialogs.
 */
fun DialogFragment.safeShow(manager: FragmentManager, tag: String) {
    try {
        show(manager, tag)
    } catch (e: IllegalStateException) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}

/*
 * Contract for UI feedback: snackbars, a loading message with an optional title, keyboard hiding
 * and loading dismissal.
 */
package app.ui.message

import android.view.View
import com.google.android.material.snackbar.Snackbar

interface UiMessenger {

    /**
     * Returns the shown Snackbar so callers can keep acting on it, and duration defaults to
     * LENGTH_LONG.
     */
    fun showSnackbar(
        view: View,
        message: String,
        displayLong: Boolean = false,
        duration: Int = Snackbar.LENGTH_LONG): Snackbar

    fun showLoadingMessage(title: String?, message: String)

    fun hideKeyboard()

    fun dismissLoading()
}

/*
 * Sets a view's visibility, where hide uses GONE and frees layout space while invisible keeps it.
 */
package app.format

import android.view.View

object ViewVisibility {

    fun show(view: View) {

        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {

        view.visibility = View.GONE
    }

    fun invisible(view: View) {

        view.visibility = View.INVISIBLE
    }
}

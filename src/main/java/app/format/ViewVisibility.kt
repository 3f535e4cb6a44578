package app.format

import android.view.View

object ViewVisibility {

    fun View.show() {

        visibility = View.VISIBLE
    }

    /**
     * GONE frees layout space; invisible() hides the view but keeps its space.
     */
    fun View.hide() {

        visibility = View.GONE
    }

    fun View.invisible() {

        visibility = View.INVISIBLE
    }
}

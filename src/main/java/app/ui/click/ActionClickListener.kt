/*
 * Adapts a plain lambda to ThrottledClickListener, so the action runs only for clicks that pass
 * the throttle.
 */
package app.ui.click

import android.view.View

class ActionClickListener(private val action: () -> Unit) : ThrottledClickListener() {

    override fun onThrottledClick(view: View) {
        action.invoke()
    }
}

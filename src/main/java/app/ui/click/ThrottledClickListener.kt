/*
 * Base click listener that forwards a click only when at least 500 ms have passed since the last
 * forwarded one.
 */
package app.ui.click

import android.view.View

abstract class ThrottledClickListener: View.OnClickListener {

    /**
     * Starts at construction time, so clicks in the first 500 ms after creation are also dropped.
     */
    private var lastClickTime: Long = System.currentTimeMillis()

    abstract fun onThrottledClick(view: View)

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // If a click is accepted at 1000, a click at 1400 is ignored and one at 1500 is accepted,
        // because ignored clicks never reset the timer.
        if (currentTime - lastClickTime >= 500) { // 0.5 second throttle
            onThrottledClick(view!!)
            lastClickTime = currentTime
        }
    }
}
